// Stand-in for the game's StructureTemplateManager: templates in memory and in <world>/generated/<ns>/structures/<path>.nbt,
// written in a plain text format of the stand-in's own ("size x y z", then one "x y z block" line a block).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Stream;

public class StructureTemplateManager {

    private final Path generated;
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    public StructureTemplateManager(Path worldPath) {
        this.generated = worldPath.resolve("generated");
    }

    public StructureTemplate getOrCreate(ResourceLocation id) {
        StructureTemplate template = m_230407_(id).orElseGet(StructureTemplate::new);
        templates.put(id, template);
        return template;
    }

    public boolean save(ResourceLocation id) {
        StructureTemplate template = templates.get(id);
        if (template == null) return false;
        StringBuilder text = new StringBuilder("size " + template.size.getX() + " " + template.size.getY() + " " + template.size.getZ() + "\n");
        template.blocks.forEach((pos, block) -> text.append(pos.getX()).append(' ').append(pos.getY()).append(' ').append(pos.getZ()).append(' ').append(block).append('\n'));
        try {
            Files.createDirectories(file(id).getParent());
            Files.writeString(file(id), text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** From memory, else from its file. */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        // Only memory and the generated folder are searched. The game also finds templates in its
        // own resources and in datapacks.
        if (templates.containsKey(id)) return Optional.of(templates.get(id));
        if (!Files.isRegularFile(file(id))) return Optional.empty();
        try {
            List<String> lines = Files.readAllLines(file(id));
            StructureTemplate template = new StructureTemplate();
            String[] size = lines.get(0).split(" ");
            template.size = new Vec3i(Integer.parseInt(size[1]), Integer.parseInt(size[2]), Integer.parseInt(size[3]));
            for (String line : lines.subList(1, lines.size())) {
                String[] f = line.split(" ");
                template.blocks.put(new BlockPos(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2])),
                        ForgeRegistries.BLOCKS.getValue(new ResourceLocation(f[3])));
            }
            templates.put(id, template);
            return Optional.of(template);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The ids in memory and those saved under the world's generated folder. */
    public Stream<ResourceLocation> m_230355_() {
        // Templates from the game's resources and datapacks are not listed here, unlike in the
        // game.
        TreeSet<ResourceLocation> ids = new TreeSet<>(templates.keySet());
        if (Files.isDirectory(generated)) {
            try (Stream<Path> files = Files.walk(generated)) {
                files.map(generated::relativize)
                        .filter(p -> p.getNameCount() > 2 && p.getName(1).toString().equals("structures") && p.toString().endsWith(".nbt"))
                        .forEach(p -> {
                            String path = p.subpath(2, p.getNameCount()).toString().replace('\\', '/');
                            ids.add(new ResourceLocation(p.getName(0).toString(), path.substring(0, path.length() - 4)));
                        });
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return ids.stream();
    }

    private Path file(ResourceLocation id) {
        // The game refuses an id whose path would lead outside the generated folder. This stub
        // resolves the path as given.
        return generated.resolve(id.getNamespace()).resolve("structures").resolve(id.getPath() + ".nbt");
    }
}
