// Stand-in for the game's player Inventory: 36 slots, the hotbar is 0-8 and the main hand is slot 0.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {

    public Inventory() {
        // Only the 36 main slots; the game also has armor and offhand slots.
        super(36);
    }

    /** Merges into same stacks, then fills empty slots; false when the stack does not all fit (the rest stays in it). */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < getContainerSize() && !stack.m_41619_(); i++) {
            ItemStack held = getItem(i);
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                int count = Math.min(stack.getCount(), held.getMaxStackSize() - held.getCount());
                held.grow(count);
                stack.shrink(count);
            }
        }
        for (int i = 0; i < getContainerSize() && !stack.m_41619_(); i++) {
            if (getItem(i).m_41619_()) setItem(i, stack.split(stack.getMaxStackSize()));
        }
        return stack.m_41619_();
    }
    public boolean m_36054_(ItemStack stack) { return add(stack); }
}
