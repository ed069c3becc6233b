// Stand-in for the game's Slot: one slot of a container, placed in a menu's image.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {

    private final Container container;
    private final int slot;
    public final int f_40220_, f_40221_;
    /** The slot's number in its menu. */
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public ItemStack m_7993_() { return container.getItem(slot); }
    public void m_5852_(ItemStack stack) { container.setItem(slot, stack); }
    /**
     * Empty here; the game marks the container changed.
     */
    public void m_6654_() { }
}
