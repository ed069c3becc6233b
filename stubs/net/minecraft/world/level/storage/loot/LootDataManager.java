// Stand-in for the game's LootDataManager: the loot tables of the world's datapacks,
// <world>/datapacks/<pack>/data/<namespace>/loot_tables/<path>.json.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public class LootDataManager {

    private final Map<ResourceLocation, LootTable> tables = new TreeMap<>();

    public LootDataManager(Path worldPath) throws IOException {
        // Only folders under the world's datapacks are read, so the game's built-in tables are
        // absent and zipped packs are not read.
        Path packs = worldPath.resolve("datapacks");
        if (!Files.isDirectory(packs)) return;
        try (Stream<Path> files = Files.walk(packs)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path p = packs.relativize(file);
                if (p.getNameCount() < 5 || !p.getName(1).toString().equals("data") || !p.getName(3).toString().equals("loot_tables")
                        || !p.toString().endsWith(".json")) continue;
                String path = p.subpath(4, p.getNameCount()).toString().replace('\\', '/');
                tables.put(new ResourceLocation(p.getName(2).toString(), path.substring(0, path.length() - 5)),
                        LootTable.parse(JsonParser.parseString(Files.readString(file)).getAsJsonObject()));
            }
        }
    }

    /**
     * The type is ignored and every table id comes back, whereas the game returns only the ids of
     * that type.
     */
    public Collection<ResourceLocation> getKeys(LootDataType type) { return tables.keySet(); }
    public Collection<ResourceLocation> m_278706_(LootDataType type) { return getKeys(type); }

    public LootTable getLootTable(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.EMPTY);
    }
}
