// Stand-in for the game's EnchantmentHelper: a stack's enchantments with their levels.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return new LinkedHashMap<>(stack.getAllEnchantments());
    }
}
