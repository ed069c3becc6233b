// Stand-in for the game's Potions: a few of them.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Potions {

    public static final Potion EMPTY = register("empty");
    public static final Potion SWIFTNESS = register("swiftness");

    private static Potion register(String name) {
        return ForgeRegistries.POTIONS.register(new ResourceLocation(name), new Potion());
    }
}
