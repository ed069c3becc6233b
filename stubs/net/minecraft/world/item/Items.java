// Stand-in for the game's Items: the few items that the mod, the tests and the tries give or roll.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {

    public static final Item AIR = register("air", new Item(64, 0));
    public static final Item STICK = register("stick", new Item(64, 0));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item(1, 1561));
    public static final Item DIAMOND = register("diamond", new Item(64, 0));
    public static final Item EMERALD = register("emerald", new Item(64, 0));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(64, 0));
    public static final Item POTION = register("potion", new Item(1, 0));

    private static Item register(String name, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
    }
}
