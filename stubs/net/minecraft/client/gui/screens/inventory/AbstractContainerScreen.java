// Stand-in for the game's AbstractContainerScreen: a menu's screen, centred; shift-click quick-moves a slot on the server's menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {

    protected int f_97726_ = 176, f_97727_ = 166;
    protected final T f_97732_;
    protected int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mx, int my);

    /** Background, widgets, slot items with their counts, then labels. */
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        m_7286_(g, partialTick, mx, my);
        super.m_88315_(g, mx, my, partialTick);
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            g.m_280480_(slot.m_7993_(), x, y);
            String count = String.valueOf(slot.m_7993_().getCount());
            if (slot.m_7993_().getCount() > 1) g.m_280056_(f_96547_, count, x + 17 - f_96547_.width(count), y + 9, 0xFFFFFF, true);
        }
        m_280003_(g, mx, my);
    }

    protected void m_280003_(GuiGraphics g, int mx, int my) {
        g.m_280056_(f_96547_, title.getString(), f_97735_ + 8, f_97736_ + 6, 0x404040, false);
    }

    /** The hovered slot's item name. */
    protected void m_280072_(GuiGraphics g, int mx, int my) {
        Slot slot = slotAt(mx, my);
        // Only the item's name is drawn, where the game shows the item's whole tooltip.
        if (slot == null || !slot.m_6657_()) return;
        String name = slot.m_7993_().getHoverName().getString();
        g.m_280509_(mx + 10, my - 12, mx + 16 + f_96547_.width(name), my, 0xF0100010);
        g.m_280056_(f_96547_, name, mx + 13, my - 10, 0xFFFFFF, true);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (super.m_6375_(mx, my, button)) return true;
        Slot slot = slotAt(mx, my);
        if (slot == null) return false;
        Player player = f_96541_.f_91074_;
        // A single quick-move is made, while the game repeats it as long as the same item is still
        // in the slot.
        if (shiftDown && player.containerMenu != null) {
            player.containerMenu.m_7648_(player, slot.index);
            // the server's slots are sent back to the client's menu
            for (Slot serverSlot : player.containerMenu.f_38839_) f_97732_.m_38853_(serverSlot.index).m_5852_(serverSlot.m_7993_().copy());
        }
        // A click without shift moves nothing but is still reported as handled, unlike the game,
        // where it picks up or places the stack.
        return true;
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    private Slot slotAt(double mx, double my) {
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            if (mx >= x - 1 && mx < x + 17 && my >= y - 1 && my < y + 17) return slot;
        }
        return null;
    }
}
