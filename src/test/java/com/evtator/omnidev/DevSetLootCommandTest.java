/*
 * Checks /dev_setloot through console lines: id completion from the world's datapack, storing a
 * table on the container in sight, and refusals.
 */
package com.evtator.omnidev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import org.junit.jupiter.api.Test;

class DevSetLootCommandTest extends GameTest {

    @Test
    void setsTheTableOfTheChestInSightAndOpeningRollsIt() throws Exception {
        // Written before the first run, because the game and its datapacks load on GameTest's
        // first run.
        table("chests/gems", "{'type':'minecraft:chest','pools':[{'rolls':1,'entries':[{'type':'minecraft:item','name':'minecraft:diamond',"
                + "'functions':[{'function':'minecraft:set_count','count':3}]}]}]}");
        assertEquals("demo:chests/gems\n", run("?/dev_setloot demo:c"));
        // Yaw and pitch 0 face +z, so the player's eyes near y 65 look straight at the chest three
        // blocks ahead.
        String out = run("/setblock 0 65 3 chest", "/tp 0 64 0 0 0", "/dev_setloot demo:chests/gems");
        assertTrue(out.contains("Successfully applied loot table demo:chests/gems\nWARNING"), out);
        RandomizableContainerBlockEntity chest = (RandomizableContainerBlockEntity) game.server.overworld().m_7702_(new BlockPos(0, 65, 3));
        assertEquals(new ResourceLocation("demo:chests/gems"), chest.lootTable);
        assertEquals("Opened chest at 0, 65, 3: 3x minecraft:diamond\n", run("use 0 65 3"));
        // Opening rolls the set_count 3 pool once and then drops the table, so it cannot roll
        // again.
        assertNull(chest.lootTable);
    }

    @Test
    void refusesStoneAndEmptySight() throws Exception {
        assertEquals("You must look at a block (chest, barrel, etc.)!\n", run("/dev_setloot demo:x"));
        assertTrue(run("/setblock 0 65 3 stone", "/dev_setloot demo:x").endsWith("This block does not support loot tables!\n"));
    }
}
