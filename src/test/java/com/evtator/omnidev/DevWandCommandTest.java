/*
 * Checks the wand and the save limits: with the wand in hand, attack and use set the corners
 * instead of breaking or opening blocks, and /dev_save writes a text file of the box.
 */
package com.evtator.omnidev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DevWandCommandTest extends GameTest {

    @Test
    void wandCornersAndSaveWriteTheBox() throws Exception {
        String out = run("/setblock 0 64 0 stone", "/setblock 1 65 1 chest", "/dev_wand", "attack 0 64 0", "use 1 65 1", "/dev_save house");
        assertTrue(out.contains("Pos 1 set to: 0, 64, 0\n[OmniDev] Pos 2 set to: 1, 65, 1\n[OmniDev] Saved successfully as house.nbt"), out);
        assertTrue(!out.contains("Broke") && !out.contains("Opened chest"), out);
        String file = Files.readString(world.resolve("generated/omnidev/structures/house.nbt"));
        // Each line gives a cell's offset from the box minimum and its block id, air cells
        // included.
        assertTrue(file.startsWith("size 2 2 2\n") && file.contains("0 0 0 minecraft:stone\n") && file.contains("1 1 1 minecraft:chest\n")
                && file.contains("1 0 1 minecraft:air\n"), file);
    }

    @Test
    void refusals() throws Exception {
        assertTrue(run("/dev_save x").contains("You must set Pos 1 and Pos 2 first!"));
        // 0 to 128 spans 129 blocks and is refused; 0 to 127 spans 128 and passes the size check.
        run("/dev_pos1 0 64 0", "/dev_pos2 128 64 0");
        assertTrue(run("/dev_save x").contains("Structure is too big!"));
        run("/dev_pos2 127 64 0");
        assertEquals("Error while saving structure.\n", run("/dev_save a+b"));
    }

    @Test
    void attackWithoutTheWandBreaksTheBlock() throws Exception {
        run("/setblock 0 64 0 stone", "attack 0 64 0");
        assertEquals(Blocks.AIR, game.server.overworld().m_8055_(new BlockPos(0, 64, 0)));
    }

    @Test
    void aFullInventoryDropsTheWand() throws Exception {
        // 2304 is 36 slots of 64, filling the inventory, so the wand, a stick, must drop.
        run("/give diamond 2304", "/dev_wand");
        assertEquals(Items.STICK, game.server.overworld().droppedItems.get(0).getItem());
    }
}
