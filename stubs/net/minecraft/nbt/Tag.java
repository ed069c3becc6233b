// Stand-in for the game's NBT Tag: a value kept in a CompoundTag, written as SNBT by toString.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();

    default Tag m_6426_() { return copy(); }
}
