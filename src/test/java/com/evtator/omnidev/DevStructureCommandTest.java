/*
 * Checks the structure commands end to end: saving a selected box, spawning it at the player,
 * clearing the last spawn, and finding a save again after the game restarts.
 */
package com.evtator.omnidev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DevStructureCommandTest extends GameTest {

    private void saveHouse() throws Exception {
        // Selects a 2 x 2 x 2 box with stone only at its two opposite corners.
        run("/setblock 0 64 0 stone", "/setblock 1 65 1 stone", "/dev_pos1 0 64 0", "/dev_pos2 1 65 1", "/dev_save house");
    }

    @Test
    void spawnPlacesTheSavedBlocksAndClearRemovesThem() throws Exception {
        saveHouse();
        // The spawn origin is the player's position, so the stone saved at offset 1 1 1 lands at
        // 11 71 11.
        String out = run("/tp 10 70 10", "/dev_spawn omnidev:house");
        assertTrue(out.contains("Spawned structure 'omnidev:house'!"), out);
        assertEquals(Blocks.STONE, game.server.overworld().m_8055_(new BlockPos(11, 71, 11)));
        // Two, the two stones, not the eight cells of the box.
        assertTrue(run("/dev_clear").contains("Cleared 2 blocks!"));
        assertEquals(Blocks.AIR, game.server.overworld().m_8055_(new BlockPos(10, 70, 10)));
        assertEquals("No previous structure found to clear!\n", run("/dev_clear"));
    }

    @Test
    void unknownStructure() throws Exception {
        assertEquals("Structure 'omnidev:nope' not found! (Does the .nbt file exist?)\n", run("/dev_spawn omnidev:nope"));
    }

    @Test
    void aSavedStructureIsFoundAfterARestart() throws Exception {
        saveHouse();
        game = new Main(world);
        assertEquals("omnidev:house\n", run("?/dev_spawn om"));
        run("/tp 5 64 5", "/dev_spawn omnidev:house");
        assertEquals(Blocks.STONE, game.server.overworld().m_8055_(new BlockPos(5, 64, 5)));
    }
}
