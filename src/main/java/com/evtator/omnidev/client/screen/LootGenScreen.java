/*
 * Client screen over a LootGenMenu where the player places items in the loot slots and sets, for
 * each slot, a minimum count, a maximum count and a percent chance. Per-slot values live in three
 * parallel arrays. The three edit boxes only ever show the selected slot, so changing selection
 * writes the boxes back into the arrays with saveCurrentSlotValues and then refills them with
 * loadSlotValues. Save & Generate clamps the values of every filled slot and sends them with the
 * menu's file name in a LootGenSavePacket, then closes the screen.
 */
package com.evtator.omnidev.client.screen;

import com.evtator.omnidev.menu.LootGenMenu;
import com.evtator.omnidev.network.LootGenSavePacket;
import com.evtator.omnidev.network.ModNetworking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Inventory-style GUI for the Loot Generator.
 *
 * Layout (380 × 260): a title bar on top, the 18 loot slots on the left,
 * a vertical divider at x=146, the settings panel from x=152 (item info,
 * Min Count, Max Count and Chance% boxes, Save &amp; Generate button) and the
 * player inventory area starting at y=171.
 */
@OnlyIn(Dist.CLIENT)
public class LootGenScreen extends AbstractContainerScreen<LootGenMenu> {

    /* ── Colours ──────────────────────────────────────────────────────────── */
    private static final int COL_BG         = 0xEE0D0D1A;
    private static final int COL_TITLEBAR   = 0xFF1A0A30;
    private static final int COL_BORDER     = 0xFF8844CC;
    private static final int COL_DIVIDER    = 0xFF443355;

    private static final int COL_SLOT_BG    = 0xFF1E1E2E;
    private static final int COL_SLOT_BORDER= 0xFF445566;
    private static final int COL_SEL_HL     = 0x66FFCC00; // selection highlight
    private static final int COL_SEL_BDR    = 0xFFFFCC00;

    private static final int COL_PANEL_BG   = 0x22FFFFFF;
    private static final int COL_INV_BG     = 0x33FFFFFF; // subtle tint over inv area
    private static final int COL_LABEL      = 0xFFAAAAAA;
    private static final int COL_TEXT       = 0xFFDDDDDD;

    /* ── Tint overlays for special items ──────────────────────────────────── */
    private static final int TINT_ENCHANTED = 0x33AA44FF;
    private static final int TINT_POTION    = 0x334499FF;
    private static final int TINT_DAMAGED   = 0x33FF8800;

    /* ── State ────────────────────────────────────────────────────────────── */
    private final int[]   minCounts = new int[LootGenMenu.LOOT_SLOTS];
    private final int[]   maxCounts = new int[LootGenMenu.LOOT_SLOTS];
    private final float[] chances   = new float[LootGenMenu.LOOT_SLOTS];
    /**
     * Loot slot whose values the boxes show; it also picks the highlighted slot, the info panel
     * item and the array entry that saveCurrentSlotValues writes.
     */
    private       int     selectedSlot = 0;

    /* ── Layout constants ─────────────────────────────────────────────────── */
    private static final int SETTINGS_X = 152; // left edge of right panel, relative to the GUI's left edge

    /* ── Edit fields ──────────────────────────────────────────────────────── */
    private EditBox minBox, maxBox, chanceBox;

    public LootGenScreen(LootGenMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // The background code reads these two fields as width and height, so every panel and tint
        // rectangle below is laid out inside 380 by 260.
        this.f_97726_ = 380;
        this.f_97727_ = 260;
        // Defaults mean an untouched slot drops exactly one item with a 100 percent chance.
        for (int i = 0; i < LootGenMenu.LOOT_SLOTS; i++) { minCounts[i] = 1; maxCounts[i] = 1; chances[i] = 100f; }
    }

    /* ════════════════════════════════════════════════════════════════════════
       Init
    ════════════════════════════════════════════════════════════════════════ */
    @Override
    protected void m_7856_() {
        // A resize runs init again, so the selected slot's box edits are stored before the boxes
        // are made anew.
        if (minBox != null) saveCurrentSlotValues();
        super.m_7856_();
        // Settings panel left edge in screen coordinates: the GUI's left offset plus 152.
        int px = f_97735_ + SETTINGS_X;

        // Boxes stack 18 pixels apart at y+95, +113 and +131; the background draws their labels 4
        // pixels lower (99, 117, 135) to line up with the box text.
        minBox    = makeBox(px + 90, f_97736_ + 95,  36, "1");
        maxBox    = makeBox(px + 90, f_97736_ + 113, 36, "1");
        chanceBox = makeBox(px + 90, f_97736_ + 131, 44, "100");

        m_142416_(minBox);
        m_142416_(maxBox);
        m_142416_(chanceBox);

        // Centred under the panels: half the width minus half the 130-pixel button, so with width
        // 380 the button starts 125 pixels in.
        Button saveBtn = Button.m_253074_(Component.m_237113_("§a✔ §fSave & Generate"),
                        btn -> saveAndClose())
                .m_252987_(f_97735_ + f_97726_ / 2 - 65, f_97736_ + 148, 130, 18)
                .m_253136_();
        m_142416_(saveBtn);

        // Slot 0 starts selected, so the boxes show the selected slot's stored values from the first
        // frame.
        loadSlotValues(selectedSlot);
    }

    /**
     * Builds a box 14 pixels tall in the screen font, passes 6 to m_94199_ and sets the default
     * text, which init replaces right away through loadSlotValues.
     */
    private EditBox makeBox(int x, int y, int w, String def) {
        EditBox box = new EditBox(f_96547_, x, y, w, 14, Component.m_237119_());
        box.m_94199_(6);
        box.m_94144_(def);
        return box;
    }

    /* ════════════════════════════════════════════════════════════════════════
       Background  (panels, slot backgrounds and labels)
    ════════════════════════════════════════════════════════════════════════ */
    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mx, int my) {
        int x = f_97735_, y = f_97736_, w = f_97726_, h = f_97727_;

        // Window background + border
        g.m_280509_(x, y, x + w, y + h, COL_BG);
        g.m_280637_(x, y, w, h, COL_BORDER);

        // Title bar
        g.m_280509_(x, y, x + w, y + 16, COL_TITLEBAR);
        // The title bar shows the file name held by the menu, so the player sees where the loot
        // will be saved.
        g.m_280056_(f_96547_,
                "§5✦ §bLoot Generator  §8[§7" + f_97732_.getFilename() + "§8]",
                x + 6, y + 4, 0xFFFFFF, false);

        // Vertical divider between items and settings
        g.m_280509_(x + 146, y + 16, x + 147, y + 178, COL_DIVIDER);

        // "Items" label
        g.m_280056_(f_96547_, "§7Items", x + 55, y + 9, COL_LABEL, false);

        // ── Slot backgrounds ──────────────────────────────────────────────
        for (int i = 0; i < LootGenMenu.LOOT_SLOTS; i++) {
            // Slot positions are relative to the GUI, so the left and top offsets are added to get
            // screen coordinates.
            Slot slot = f_97732_.m_38853_(i);
            int sx = f_97735_ + slot.f_40220_;
            int sy = f_97736_ + slot.f_40221_;
            boolean sel = (i == selectedSlot);

            // Selection highlight — drawn before slot bg so it's behind
            if (sel) {
                // The highlight reaches 2 pixels past the 18-pixel slot on every side; once the
                // slot background covers the inside, only a 2-pixel ring stays visible.
                g.m_280509_(sx - 2, sy - 2, sx + 20, sy + 20, COL_SEL_HL);
            }

            // Slot background
            g.m_280509_(sx, sy, sx + 18, sy + 18, COL_SLOT_BG);

            // Special item tints (background)
            ItemStack stack = f_97732_.m_38853_(i).m_7993_();
            // Only one tint is drawn, picked by the first test that passes: TINT_ENCHANTED, then
            // TINT_POTION for a tag holding a "Potion" key, then TINT_DAMAGED. It is inset 1 pixel
            // so the border drawn afterwards stays visible.
            if (!stack.m_41619_()) {
                if (stack.m_41793_()) {
                    g.m_280509_(sx + 1, sy + 1, sx + 17, sy + 17, TINT_ENCHANTED);
                } else if (stack.m_41783_() != null && stack.m_41783_().m_128441_("Potion")) {
                    g.m_280509_(sx + 1, sy + 1, sx + 17, sy + 17, TINT_POTION);
                } else if (stack.m_41768_()) {
                    g.m_280509_(sx + 1, sy + 1, sx + 17, sy + 17, TINT_DAMAGED);
                }
            }

            // Border
            g.m_280637_(sx, sy, 18, 18, sel ? COL_SEL_BDR : COL_SLOT_BORDER);
        }

        // ── Right settings panel ──────────────────────────────────────────
        int px = f_97735_ + SETTINGS_X;

        // Panel background (only visible strip behind settings area)
        g.m_280509_(px, y + 16, x + w - 2, y + 178, COL_PANEL_BG);

        // Selected item info
        ItemStack sel = f_97732_.m_38853_(selectedSlot).m_7993_();
        if (!sel.m_41619_()) {
            // Icon
            g.m_280480_(sel, px + 2, f_97736_ + 18);
            // Name
            String name = sel.m_41786_().getString();
            // A 20-character name is cut to its first 15 characters plus an ellipsis, so it fits
            // beside the 16-pixel icon.
            if (name.length() > 16) name = name.substring(0, 15) + "…";
            g.m_280056_(f_96547_, "§f" + name, px + 22, f_97736_ + 23, COL_TEXT, false);

            // Info lines stack 10 pixels apart from here, so each section drawn below starts
            // wherever the one before it stopped.
            int infoY = f_97736_ + 38;

            // Enchantments
            Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(sel);
            if (!enchants.isEmpty()) {
                g.m_280056_(f_96547_, "§9Enchantments:", px + 2, infoY, COL_LABEL, false);
                infoY += 10;
                int shown = 0;
                for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) {
                    // At most three enchantment lines are listed; for example, five enchantments
                    // show three names and then "+ 2 more…".
                    if (shown >= 3) { g.m_280056_(f_96547_, "§8  + " + (enchants.size()-3) + " more…", px + 2, infoY, 0x888888, false); break; }
                    String eName = e.getKey().m_44700_(e.getValue()).getString();
                    g.m_280056_(f_96547_, "§b  " + eName, px + 2, infoY, COL_TEXT, false);
                    infoY += 10; shown++;
                }
            }

            // Potion effect
            if (sel.m_41783_() != null && sel.m_41783_().m_128441_("Potion")) {
                String potionName = Component.m_237115_(PotionUtils.m_43579_(sel)
                        .m_43492_("item.minecraft.potion.effect.")).getString();
                g.m_280056_(f_96547_, "§3Potion: §b" + potionName, px + 2, infoY, COL_TEXT, false);
                infoY += 10;
            }

            // Durability
            if (sel.m_41768_()) {
                // cur is m_41776_ minus m_41773_. For 250 and 100 that gives 150/250, exactly 60
                // percent, which is not above 60, so the middle colour code §e is used.
                int cur = sel.m_41776_() - sel.m_41773_();
                int max = sel.m_41776_();
                float pct = (float) cur / max * 100f;
                String dmgColor = pct > 60 ? "§a" : pct > 25 ? "§e" : "§c";
                g.m_280056_(f_96547_, "§7Durability: " + dmgColor + cur + "§7/" + max,
                        px + 2, infoY, COL_TEXT, false);
            }
        } else {
            g.m_280056_(f_96547_, "§8(empty slot)", px + 4, f_97736_ + 23, 0x777777, false);
        }

        // Labels for the numeric boxes
        g.m_280056_(f_96547_, "§7Min Count:", px + 2, f_97736_ + 99,  COL_LABEL, false);
        g.m_280056_(f_96547_, "§7Max Count:", px + 2, f_97736_ + 117, COL_LABEL, false);
        g.m_280056_(f_96547_, "§7Chance:",    px + 2, f_97736_ + 135, COL_LABEL, false);
        g.m_280056_(f_96547_, "§7%", f_97735_ + SETTINGS_X + 136, f_97736_ + 135, COL_LABEL, false);

        // Warning
        if (!sel.m_41619_()) {
            // Reads the live box text rather than the arrays, so the warning appears while typing.
            // Min 5 and max 3 show it; saving would then raise max to 5.
            int cMin = parseIntSafe(minBox.m_94155_(), 1);
            int cMax = parseIntSafe(maxBox.m_94155_(), 1);
            if (cMax < cMin) {
                g.m_280056_(f_96547_, "§c⚠ max < min", px + 2, f_97736_ + 150, 0xFF4444, false);
            }
        }

        // ── Player inventory panel tint ──────────────────────────────────
        // Subtle overlay to visually separate the player inventory
        g.m_280509_(x + 107, y + 171, x + 273, y + 258, COL_INV_BG);
        g.m_280637_(x + 107, y + 171, 166, 82, COL_DIVIDER);
    }

    /* ════════════════════════════════════════════════════════════════════════
       Render
    ════════════════════════════════════════════════════════════════════════ */
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        this.m_280273_(g);
        super.m_88315_(g, mx, my, pt); // renders background, boxes and slot items
        this.m_280072_(g, mx, my);

        // ── Chance labels under the non-selected filled slots ────────────
        for (int i = 0; i < LootGenMenu.LOOT_SLOTS; i++) {
            // The selected slot is skipped because its chance is in the box. Labels read the
            // stored array, so they change only after a save, and the cast cuts 33.7 down to
            // "33%".
            if (i == selectedSlot || f_97732_.m_38853_(i).m_7993_().m_41619_()) continue;
            Slot slot = f_97732_.m_38853_(i);
            g.m_280056_(f_96547_, "§8" + (int) chances[i] + "%",
                    f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_ + 19, 0x999999, false);
        }

        // "Inventory" label near the top of the player inventory panel
        g.m_280056_(f_96547_, "§7Inventory", f_97735_ + 111, f_97736_ + 173, COL_LABEL, false);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mx, int my) { /* label rendering done in bg */ }

    /* ════════════════════════════════════════════════════════════════════════
       Input
    ════════════════════════════════════════════════════════════════════════ */
    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Hit-tests each loot slot's 18-pixel square. Only a click on a different slot stores the
        // old box text and loads the new slot. The click always goes on to super, so placing and
        // taking items still works.
        for (int i = 0; i < LootGenMenu.LOOT_SLOTS; i++) {
            Slot slot = f_97732_.m_38853_(i);
            int sx = f_97735_ + slot.f_40220_, sy = f_97736_ + slot.f_40221_;
            if (mx >= sx && mx < sx + 18 && my >= sy && my < sy + 18) {
                if (selectedSlot != i) { saveCurrentSlotValues(); selectedSlot = i; loadSlotValues(i); }
                break;
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // While any of the three boxes returns true from m_93696_, keys go straight to super so
        // typing reaches the box; otherwise key 256 calls m_7379_ and is consumed.
        if (minBox.m_93696_() || maxBox.m_93696_() || chanceBox.m_93696_()) return super.m_7933_(key, scan, mods);
        if (key == 256) { m_7379_(); return true; }
        return super.m_7933_(key, scan, mods);
    }

    /* ── Helpers ──────────────────────────────────────────────────────────── */

    private void saveCurrentSlotValues() {
        // Unparseable text falls back to 1, 1 and 100. Max is raised to min, and chance is clamped
        // to 0.001–100. For example, min 4, max 2, chance 150 are stored as 4, 4, 100.
        minCounts[selectedSlot] = parseIntSafe(minBox.m_94155_(), 1);
        maxCounts[selectedSlot] = parseIntSafe(maxBox.m_94155_(), 1);
        chances[selectedSlot]   = parseFloatSafe(chanceBox.m_94155_(), 100f);
        if (maxCounts[selectedSlot] < minCounts[selectedSlot])
            maxCounts[selectedSlot] = minCounts[selectedSlot];
        chances[selectedSlot] = Math.max(0.001f, Math.min(100f, chances[selectedSlot]));
    }

    private void loadSlotValues(int slot) {
        // Sets selectedSlot itself, so callers need not. The float chance is written through
        // String.valueOf, so 100 shows as "100.0".
        selectedSlot = slot;
        minBox.m_94144_(String.valueOf(minCounts[slot]));
        maxBox.m_94144_(String.valueOf(maxCounts[slot]));
        chanceBox.m_94144_(String.valueOf(chances[slot]));
    }

    private void saveAndClose() {
        // Stores the selected slot's current box text first; otherwise the edits made since the
        // last selection change would not be sent.
        saveCurrentSlotValues();
        List<LootGenSavePacket.SlotData> data = new ArrayList<>();
        for (int i = 0; i < LootGenMenu.LOOT_SLOTS; i++) {
            if (!f_97732_.m_38853_(i).m_7993_().m_41619_()) {
                // Clamps again, because slots are only clamped when they are saved from the boxes.
                // The chance is sent as a fraction: 25 becomes 0.25, and the floor 0.001 becomes
                // 0.00001.
                int   min    = Math.max(1, minCounts[i]);
                int   max    = Math.max(min, maxCounts[i]);
                float chance = Math.max(0.001f, Math.min(100f, chances[i])) / 100f;
                data.add(new LootGenSavePacket.SlotData(i, min, max, chance));
            }
        }
        // With no filled slot, the error text goes to m_213846_ and the method returns without
        // sending a packet or closing the screen.
        if (data.isEmpty()) {
            assert f_96541_ != null;
            f_96541_.f_91074_.m_213846_(Component.m_237113_("§c[OmniDev] No items placed!"));
            return;
        }
        // Only filled slots are sent, each tagged with its slot index, so empty slots between them
        // are simply absent from the packet.
        ModNetworking.sendToServer(new LootGenSavePacket(f_97732_.getFilename(), data));
        m_7379_();
    }

    /**
     * Any parsed value below 1 becomes 1, so "0" and "-3" both give 1. Text that fails to parse,
     * such as an empty box, returns def. Surrounding spaces are trimmed first.
     */
    private int parseIntSafe(String s, int def) {
        try { return Math.max(1, Integer.parseInt(s.trim())); } catch (NumberFormatException e) { return def; }
    }

    /**
     * Unlike parseIntSafe there is no lower bound here; callers clamp the result to 0.001–100
     * themselves.
     */
    private float parseFloatSafe(String s, float def) {
        try { return Float.parseFloat(s.trim()); } catch (NumberFormatException e) { return def; }
    }
}
