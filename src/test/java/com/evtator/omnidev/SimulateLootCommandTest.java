/*
 * Checks /simulate_loot totals: looting and player kills change entity drops, chest tables count
 * containers that got loot, and unknown ids are reported.
 */
package com.evtator.omnidev;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SimulateLootCommandTest extends GameTest {

    @Test
    void lootingAndPlayerKillDecideTheTotals() throws Exception {
        table("zombie", "{'type':'minecraft:entity','pools':[{'rolls':1,'entries':[{'type':'minecraft:item','name':'minecraft:rotten_flesh','functions':["
                + "{'function':'minecraft:set_count','count':2},{'function':'minecraft:looting_enchant','count':1}]}]},"
                + "{'rolls':1,'conditions':[{'condition':'minecraft:killed_by_player'}],'entries':[{'type':'minecraft:item','name':'minecraft:emerald'}]}]}");
        String kill = run("/simulate_loot demo:zombie 100 2 true");
        // With looting 2 each roll gives 2 + 1 x 2 = 4 flesh, 400 over 100 rolls, and the player
        // kill lets the emerald pool roll every time.
        assertTrue(kill.contains("minecraft:rotten_flesh x400 (400.00% per roll)\nminecraft:emerald x100 (100.00% per roll)"), kill);
        String noKill = run("/simulate_loot demo:zombie 100 0 false");
        // Looting 0 leaves 2 flesh per roll, and without a player kill the emerald condition
        // fails.
        assertTrue(noKill.contains("minecraft:rotten_flesh x200 (200.00% per roll)") && !noKill.contains("emerald"), noKill);
    }

    @Test
    void chestTablesGoThroughFill() throws Exception {
        table("chest", "{'type':'minecraft:chest','pools':[{'rolls':1,'entries':[{'type':'minecraft:item','name':'minecraft:diamond'}]}]}");
        String out = run("/simulate_loot demo:chest 10");
        assertTrue(out.contains("Containers with any loot: 10/10 (100.0%)\nminecraft:diamond x10"), out);
    }

    @Test
    void unknownTable() throws Exception {
        assertTrue(run("/simulate_loot demo:nope 5").contains("Loot table 'demo:nope' not found!"));
    }
}
