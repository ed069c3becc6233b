/*
 * Checks that the mod's commands run as the player from the console, and that a source below
 * permission level 2 cannot see them.
 */
package com.evtator.omnidev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.commands.CommandSourceStack;
import org.junit.jupiter.api.Test;

class StartTest extends GameTest {

    @Test
    void bootsTheModAndRunsItsCommandsAsThePlayer() throws Exception {
        assertEquals("[OmniDev] Pos 1 set to: 3, 70, -2\n", run("/dev_pos1 3 70 -2"));
        // y 400 lies above the world, so setting the position fails.
        assertEquals("Error setting position. (Are the coordinates loaded?)\n", run("/dev_pos1 0 400 0"));
        assertTrue(run("/no_such_command").startsWith("Unknown or incomplete command"));
    }

    @Test
    void sourcesBelowLevelTwoDoNotSeeTheCommands() throws Exception {
        // Runs no lines, only booting the game.
        run();
        game.server.getCommands().performCommand(new CommandSourceStack(game.player, 1), "dev_wand");
        assertTrue(game.player.chat.get(0).contains("Unknown or incomplete command"), game.player.chat.toString());
    }
}
