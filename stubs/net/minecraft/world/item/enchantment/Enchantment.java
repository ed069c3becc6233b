// Stand-in for the game's Enchantment: named by its registry id.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {

    private static final String[] NUMERALS = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    /** The name with the level, such as "Unbreaking I". */
    public Component m_44700_(int level) {
        // Always numbered; the game drops the numeral on one-level enchantments.
        String numeral = level >= 1 && level <= 10 ? NUMERALS[level - 1] : String.valueOf(level);
        return Component.literal(Item.nameOf(ForgeRegistries.ENCHANTMENTS.getKey(this)) + " " + numeral);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this));
    }
}
