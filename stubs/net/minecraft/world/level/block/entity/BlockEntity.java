// Stand-in for the game's BlockEntity: data kept at a block's position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class BlockEntity {

    protected final ServerLevel level;
    protected final BlockPos pos;

    public BlockEntity(ServerLevel level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    /** Marks the data for saving; the stand-in keeps its world in memory, so there is nothing to do. */
    public void m_6596_() { }
}
