// Stand-in for the game's PotionUtils: a stack's potion is named by its "Potion" tag.
package net.minecraft.world.item.alchemy;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.getTag();
        Potion potion = tag == null || !tag.contains("Potion") ? null : ForgeRegistries.POTIONS.getValue(new ResourceLocation(tag.getString("Potion")));
        return potion == null ? Potions.EMPTY : potion;
    }
}
