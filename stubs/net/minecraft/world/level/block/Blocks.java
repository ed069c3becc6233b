// Stand-in for the game's Blocks: the few blocks that the mod and the tries set.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {

    public static final Block AIR = register("air");
    public static final Block f_50016_ = AIR;
    public static final Block STONE = register("stone");
    public static final Block STRUCTURE_VOID = register("structure_void");
    public static final Block CHEST = register("chest");

    private static Block register(String name) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), new Block());
    }
}
