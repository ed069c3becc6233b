package com.evtator.omnidev;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.io.TempDir;

/** Boots the stand-in game on a temporary world, as its start does, and feeds it console lines. */
abstract class GameTest {

    /**
     * Each test gets its own empty world folder.
     */
    @TempDir
    Path world;
    Main game;

    /** Writes demo:<path> into the world's datapack; call before the first line. */
    void table(String path, String json) throws Exception {
        // The folder under data/demo makes the table's id demo:<path>.
        Path file = world.resolve("datapacks/test/data/demo/loot_tables/" + path + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    String run(String... lines) throws Exception {
        // Booting lazily lets table() write datapack files before the world loads.
        if (game == null) game = new Main(world);
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            String seen = game.run(line);
            // Lines without output add nothing, so expected text has one newline per output line.
            if (!seen.isEmpty()) out.append(seen).append('\n');
        }
        return out.toString();
    }
}
