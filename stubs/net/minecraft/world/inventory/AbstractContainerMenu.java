// Stand-in for the game's AbstractContainerMenu: the slots of an open screen, and moving stacks between them.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {

    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public abstract boolean m_6875_(Player player);

    /** Shift-click on the slot. */
    public abstract ItemStack m_7648_(Player player, int index);

    /** Merges the stack into same stacks among slots [start, end), then into the first empty one; true if anything moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
                ItemStack target = slot.m_7993_();
                if (pass == 0 && !target.m_41619_() && ItemStack.isSameItemSameTags(target, stack)) {
                    int count = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                    target.grow(count);
                    stack.shrink(count);
                    moved |= count > 0;
                } else if (pass == 1 && target.m_41619_()) {
                    // Slot rules such as mayPlace are not checked here, unlike the game.
                    slot.m_5852_(stack.split(stack.getMaxStackSize()));
                    return true;
                }
            }
        }
        return moved;
    }
}
