// Stand-in for the game's Block and BlockState: a block has no properties here, so it is its own state.
package net.minecraft.world.level.block;

import net.minecraftforge.registries.ForgeRegistries;

public class Block {

    public Block m_49966_() { return this; }
    public Block defaultBlockState() { return this; }
    public boolean m_60795_() { return this == Blocks.AIR; }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }
}
