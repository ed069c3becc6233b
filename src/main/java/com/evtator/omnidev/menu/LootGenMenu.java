/*
 * Builds the loot generator's menu: 18 loot slots in a 6-wide grid above 27 backpack and 9 hotbar
 * slots, and shift-click moves stacks between the loot block and the player block. The server
 * passes the real loot container and file name, while the client rebuilds the same layout around
 * an empty container.
 */
package com.evtator.omnidev.menu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * GUI container for the Dev Loot Generator.
 * 3×6 loot grid + player backpack + hotbar.
 */
public class LootGenMenu extends AbstractContainerMenu {

    public static final int LOOT_SLOTS  = 18;
    public static final int SLOT_COLS   = 6;
    /**
     * These set the grid origin and cell pitch: slot 8 is column 2, row 1, so x = 7 + 2·22 = 51
     * and y = 18 + 22 = 40.
     */
    public static final int SLOT_GRID_X = 7;
    public static final int SLOT_GRID_Y = 18;
    public static final int SLOT_SPACING = 22;

    public static final int INV_X   = 109;
    public static final int INV_Y   = 175;
    public static final int HOTBAR_Y = 233;

    private final SimpleContainer container;
    private final String filename;

    /** Server-side constructor */
    public LootGenMenu(int windowId, Inventory playerInventory, SimpleContainer container, String filename) {
        super(ModMenuTypes.LOOT_GEN_MENU.get(), windowId);
        this.container = container;
        this.filename  = filename;

        // The order of these three loops fixes the menu indices that the shift-click ranges rely
        // on: 0–17 are loot, 18–44 are backpack and 45–53 are hotbar.
        for (int i = 0; i < LOOT_SLOTS; i++) {
            int col = i % SLOT_COLS;
            int row = i / SLOT_COLS;
            m_38897_(new Slot(container, i, SLOT_GRID_X + col * SLOT_SPACING, SLOT_GRID_Y + row * SLOT_SPACING));
        }

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Backpack rows use player inventory indices 9–35 (row 1, column 0 is index 18),
                // while indices 0–8 go to the hotbar row below.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9, INV_X + col * 18, INV_Y + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(playerInventory, col, INV_X + col * 18, HOTBAR_Y));
        }
    }

    /** Client-side constructor — creates a dummy container matching the server layout */
    public LootGenMenu(int windowId, Inventory playerInventory, FriendlyByteBuf buf) {
        // The file name is the buffer's first string, and the loot slots start empty in a fresh
        // 18-slot container.
        this(windowId, playerInventory, new SimpleContainer(LOOT_SLOTS), buf.m_130277_());
    }

    public String getFilename() { return filename; }

    @Override
    public boolean m_6875_(Player player) { return true; }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return result;

        ItemStack stack = slot.m_7993_();
        // The copy taken before moving is what gets returned, and an empty return means nothing
        // moved.
        result = stack.m_41777_();

        if (index < LOOT_SLOTS) {
            // loot → player inventory
            if (!m_38903_(stack, LOOT_SLOTS, LOOT_SLOTS + 27 + 9, true))
                return ItemStack.f_41583_;
        } else {
            // player → loot
            if (!m_38903_(stack, 0, LOOT_SLOTS, false))
                return ItemStack.f_41583_;
        }

        // A fully moved stack leaves its slot empty, and after a partial move the remainder stays
        // in place.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return result;
    }

}
