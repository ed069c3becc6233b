// Stand-in for the game's Potion: named by its registry id.
package net.minecraft.world.item.alchemy;

import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
    public String m_43492_(String prefix) {
        return prefix + ForgeRegistries.POTIONS.getKey(this).getPath();
    }
}
