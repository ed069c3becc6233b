// Stand-in for the game's Enchantments: the ones that the mod and the tries use.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {

    public static final Enchantment UNBREAKING = register("unbreaking");
    public static final Enchantment MOB_LOOTING = register("looting");
    public static final Enchantment BLOCK_FORTUNE = register("fortune");
    public static final Enchantment SHARPNESS = register("sharpness");

    private static Enchantment register(String name) {
        return ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(name), new Enchantment());
    }
}
