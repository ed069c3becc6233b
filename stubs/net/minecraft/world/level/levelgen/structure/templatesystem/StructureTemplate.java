// Stand-in for the game's StructureTemplate: the blocks of a box, by their position in it (entities are not modelled).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class StructureTemplate {

    final Map<BlockPos, Block> blocks = new LinkedHashMap<>();
    Vec3i size = new Vec3i(0, 0, 0);

    /** Copies the box's blocks, all but the ignored one. */
    public void fillFromWorld(ServerLevel level, BlockPos origin, Vec3i size, boolean withEntities, Block toIgnore) {
        blocks.clear();
        this.size = size;
        for (int x = 0; x < size.getX(); x++)
            for (int y = 0; y < size.getY(); y++)
                for (int z = 0; z < size.getZ(); z++) {
                    Block block = level.m_8055_(origin.m_7918_(x, y, z));
                    if (block != toIgnore) blocks.put(new BlockPos(x, y, z), block);
                }
    }

    /** Sets the blocks at the position; false when there is nothing to place. */
    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, Random random, int flags) {
        // Pivot and settings are ignored here; the game rotates and mirrors the blocks around the
        // pivot.
        blocks.forEach((at, block) -> level.m_7731_(pos.m_7918_(at.getX(), at.getY(), at.getZ()), block, flags));
        return !blocks.isEmpty();
    }

    public Vec3i m_163801_() { return size; }
}
