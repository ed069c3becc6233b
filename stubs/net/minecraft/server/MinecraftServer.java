// Stand-in for the game's MinecraftServer: one world folder, one level, its loot tables, structures and commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.loot.LootDataManager;

import java.io.IOException;
import java.nio.file.Path;

public class MinecraftServer {

    private final Path worldPath;
    /**
     * The only level, which overworld() returns, while the game keeps one level per dimension with
     * the overworld among them.
     */
    private final ServerLevel level = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final StructureTemplateManager structureManager;
    private final LootDataManager lootData;

    public MinecraftServer(Path worldPath) throws IOException {
        this.worldPath = worldPath;
        this.structureManager = new StructureTemplateManager(worldPath);
        this.lootData = new LootDataManager(worldPath);
    }

    public ServerLevel overworld() { return level; }
    public Commands getCommands() { return commands; }

    public Path getWorldPath(LevelResource resource) { return worldPath.resolve(resource.id()).normalize(); }
    public Path m_129843_(LevelResource resource) { return getWorldPath(resource); }
    public StructureTemplateManager getStructureManager() { return structureManager; }
    public StructureTemplateManager m_236738_() { return getStructureManager(); }
    public LootDataManager getLootData() { return lootData; }
    public LootDataManager m_278653_() { return getLootData(); }
}
