/*
 * Drives the Loot Generator screen by clicks, keys and typing: each stack moved into its grid
 * becomes one pool, per-slot fields set count and chance, and saving or Escape returns the items.
 */
package com.evtator.omnidev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** The screen is 380 x 260 in a 480 x 270 window: its left edge is at 50, its top at 5. */
class LootGenTest extends GameTest {

    /**
     * Screen coordinates: the two hotbar slots lie 18 pixels apart, LOOT_1 is the grid slot the
     * second stack lands in, and SAVE clicks the save button.
     */
    private static final String HOTBAR_0 = "160 240", HOTBAR_1 = "178 240", LOOT_1 = "80 25", SAVE = "click 180 158";

    /**
     * Runs the lines, requires the save message followed by the screen closing, then reads the
     * pools of the written chest1.json.
     */
    private JsonArray save(String... lines) throws Exception {
        String out = run(lines);
        assertTrue(out.contains("[OmniDev] Saved: chest1.json\n[screen closed]"), out);
        return JsonParser.parseString(Files.readString(world.resolve("generated/omnidev/loot_tables/chest1.json"))).getAsJsonObject().getAsJsonArray("pools");
    }

    @Test
    void savesOnePoolPerStackAndGivesTheItemsBack() throws Exception {
        assertTrue(run("/give diamond_sword", "/enchant sharpness 2", "/give diamond 5", "/dev_lootgen chest1").contains("[screen Loot Generator] ✦ Loot Generator  [chest1]"));
        // With the diamond's slot selected, the fields at y 103, 121 and 139 take minimum 2,
        // maximum 5 and chance 50, backspaces clearing each default first.
        JsonArray pools = save("shiftclick " + HOTBAR_0, "shiftclick " + HOTBAR_1, "click " + LOOT_1,
                "click 295 103", "key 259", "type 2", "click 295 121", "key 259", "type 5", "click 295 139", "key 259", "key 259", "key 259", "key 259", "key 259", "type 50",
                "shot " + world.resolve("screen.png"), SAVE);
        assertTrue(Files.size(world.resolve("screen.png")) > 0);
        assertEquals("{\"minecraft:sharpness\":2}", pools.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject()
                .getAsJsonArray("functions").get(0).getAsJsonObject().get("enchantments").toString());
        assertEquals("[{\"type\":\"minecraft:item\",\"name\":\"minecraft:diamond\",\"functions\":[{\"function\":\"minecraft:set_count\","
                + "\"count\":{\"type\":\"minecraft:uniform\",\"min\":2,\"max\":5}}]}]", pools.get(1).getAsJsonObject().get("entries").toString());
        // The chance field is a percentage: 50 becomes 0.5.
        assertEquals("[{\"condition\":\"minecraft:random_chance\",\"chance\":0.5}]", pools.get(1).getAsJsonObject().get("conditions").toString());
        assertEquals("slot 0: 1x minecraft:diamond_sword {minecraft:sharpness=2}\nslot 1: 5x minecraft:diamond\n", run("inv"));
    }

    @Test
    void potionAndDamageFunctions() throws Exception {
        ItemStack potion = new ItemStack(Items.POTION);
        CompoundTag tag = potion.getOrCreateTag();
        tag.putString("Potion", "minecraft:swiftness");
        tag.put("CustomPotionEffects", new CompoundTag());
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.setDamageValue(390);
        run("/dev_lootgen chest1");
        // Placed straight into hotbar slots 0 and 1, where the shift-clicks below pick them up.
        game.player.getInventory().setItem(0, potion);
        game.player.getInventory().setItem(1, sword);
        JsonArray pools = save("shiftclick " + HOTBAR_0, "shiftclick " + HOTBAR_1, SAVE);
        // The Potion tag becomes set_potion and the remaining tag goes into set_nbt.
        assertEquals("[{\"function\":\"minecraft:set_potion\",\"id\":\"minecraft:swiftness\"},{\"function\":\"minecraft:set_nbt\",\"tag\":\"{CustomPotionEffects:{}}\"}]",
                pools.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("functions").toString());
        // set_damage holds the durability left: a diamond sword has 1561, so 390 damage gives 1 -
        // 390/1561, about 0.750.
        assertEquals(1f - 390f / 1561, pools.get(1).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject()
                .getAsJsonArray("functions").get(0).getAsJsonObject().get("damage").getAsFloat());
    }

    @Test
    void escapeGivesTheItemsBackAndNoItemsKeepsTheScreenOpen() throws Exception {
        // Saving with an empty grid only warns; the screen stays open.
        assertTrue(run("/give diamond 5", "/dev_lootgen chest1", SAVE).contains("[OmniDev] No items placed!"));
        assertNotNull(game.minecraft.screen);
        // Key 256 is Escape: it cancels, closes the screen and returns the stack that was moved
        // in.
        assertEquals("[OmniDev] Cancelled – loot table not saved.\n[screen closed]\n", run("shiftclick " + HOTBAR_0, "key 256"));
        assertEquals("slot 0: 5x minecraft:diamond\n", run("inv"));
    }
}
