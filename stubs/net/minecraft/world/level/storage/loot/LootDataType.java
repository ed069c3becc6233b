// Stand-in for the game's LootDataType: only loot tables are loaded.
package net.minecraft.world.level.storage.loot;

public enum LootDataType {
    TABLE;

    public static final LootDataType f_278413_ = TABLE;
}
