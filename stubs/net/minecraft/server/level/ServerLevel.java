// Stand-in for the game's ServerLevel: a map of blocks (air where nothing was set), block entities, a ray cast and a random.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ServerLevel {

    public final Random random = new Random();
    /** Item stacks dropped on the ground. */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final MinecraftServer server;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public MinecraftServer m_7654_() { return server; }
    public boolean isClientSide() { return false; }
    public Random m_213780_() { return random; }
    public DamageSources damageSources() { return new DamageSources(); }

    public Block m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR);
    }

    /** Sets the block; a chest gets a fresh container block entity. */
    public boolean m_7731_(BlockPos pos, Block state, int flags) {
        // The flags are ignored here, unlike the game.
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state == Blocks.CHEST) blockEntities.put(pos, new RandomizableContainerBlockEntity(this, pos));
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** The first non-air block along the segment, walked in hundredths of a block. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from, step = context.to.add(from.scale(-1));
        // This samples every hundredth of a block, unlike the game's exact per-block walk, so thin
        // corners can be missed.
        int steps = (int) Math.ceil(Math.sqrt(step.x * step.x + step.y * step.y + step.z * step.z) * 100);
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.containing(from.add(step.scale((double) i / Math.max(steps, 1))));
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(HitResult.Type.BLOCK, pos);
        }
        return new BlockHitResult(HitResult.Type.MISS, BlockPos.containing(context.to));
    }
}
