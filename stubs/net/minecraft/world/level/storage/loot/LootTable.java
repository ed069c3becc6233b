// Stand-in for the game's LootTable: rolls the pools of the game's JSON (see standin.md for what is modelled).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LootTable {

    public static final LootTable EMPTY = new LootTable(LootContextParamSets.ALL_PARAMS, new JsonArray());

    private final LootContextParamSet paramSet;
    private final JsonArray pools;

    private LootTable(LootContextParamSet paramSet, JsonArray pools) {
        this.paramSet = paramSet;
        this.pools = pools;
    }

    public static LootTable parse(JsonObject json) {
        return new LootTable(LootContextParamSets.byType(json.has("type") ? json.get("type").getAsString() : "generic"),
                json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray());
    }

    public LootContextParamSet getParamSet() {
        return paramSet;
    }

    /** One roll with the level's random. */
    public List<ItemStack> getRandomItems(LootParams params) {
        return roll(params, params.getLevel().random);
    }

    /** Rolls into random empty slots; seed 0 takes the level's random. */
    public void fill(Container container, LootParams params, long seed) {
        Random random = seed == 0 ? params.getLevel().random : new Random(seed);
        List<Integer> empty = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) if (container.getItem(slot).isEmpty()) empty.add(slot);
        Collections.shuffle(empty, random);
        // The game first splits rolled stacks across the empty slots. Here each rolled stack takes
        // one slot whole.
        for (ItemStack stack : roll(params, random)) {
            if (empty.isEmpty()) break;
            container.setItem(empty.remove(empty.size() - 1), stack);
        }
    }

    private List<ItemStack> roll(LootParams params, Random random) {
        List<ItemStack> items = new ArrayList<>();
        // Functions on a pool or on the whole table are not applied, unlike in the game.
        for (JsonElement poolJson : pools) {
            JsonObject pool = poolJson.getAsJsonObject();
            if (!passes(pool, params, random)) continue;
            // Bonus rolls scaled by luck are not added, unlike in the game.
            for (int roll = (int) number(pool.get("rolls"), random, true); roll > 0; roll--) {
                List<JsonObject> entries = new ArrayList<>();
                int totalWeight = 0;
                for (JsonElement entry : pool.getAsJsonArray("entries")) {
                    if (!passes(entry.getAsJsonObject(), params, random)) continue;
                    entries.add(entry.getAsJsonObject());
                    // Weights ignore the entry's quality, which the game adds times luck.
                    totalWeight += weight(entry.getAsJsonObject());
                }
                int pick = totalWeight > 0 ? random.nextInt(totalWeight) : 0;
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick >= 0) continue;
                    // Only item entries yield items. The game's tag, loot_table and composite
                    // entries give nothing here.
                    if (entry.get("type").getAsString().replace("minecraft:", "").equals("item")) addItem(entry, items, params, random);
                    break;
                }
            }
        }
        return items;
    }

    private static void addItem(JsonObject entry, List<ItemStack> items, LootParams params, Random random) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
        for (JsonElement functionJson : entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray()) {
            JsonObject function = functionJson.getAsJsonObject();
            if (!passes(function, params, random)) continue;
            switch (function.get("function").getAsString().replace("minecraft:", "")) {
                // The "add" flag of the game's set_count is ignored, so the count is always
                // replaced.
                case "set_count" -> stack.setCount((int) number(function.get("count"), random, true));
                case "looting_enchant" -> {
                    int looting = looting(params);
                    if (looting == 0) break;
                    stack.grow(Math.round(looting * number(function.get("count"), random, false)));
                    int limit = function.has("limit") ? function.get("limit").getAsInt() : 0;
                    if (limit > 0 && stack.getCount() > limit) stack.setCount(limit);
                }
                default -> { } // the other functions are not modelled
            }
        }
        while (!stack.isEmpty()) items.add(stack.split(stack.getMaxStackSize()));
    }

    /** Every condition of the pool, entry or function holds; conditions other than these three are not modelled and hold. */
    private static boolean passes(JsonObject json, LootParams params, Random random) {
        for (JsonElement conditionJson : json.has("conditions") ? json.getAsJsonArray("conditions") : new JsonArray()) {
            JsonObject condition = conditionJson.getAsJsonObject();
            boolean holds = switch (condition.get("condition").getAsString().replace("minecraft:", "")) {
                case "random_chance" -> random.nextFloat() < condition.get("chance").getAsFloat();
                case "random_chance_with_looting" -> random.nextFloat()
                        < condition.get("chance").getAsFloat() + looting(params) * condition.get("looting_multiplier").getAsFloat();
                case "killed_by_player" -> params.getParamOrNull(LootContextParams.LAST_DAMAGE_PLAYER) != null;
                default -> true;
            };
            if (!holds) return false;
        }
        return true;
    }

    /** The Looting level of the killer's main-hand item. */
    private static int looting(LootParams params) {
        Player killer = params.getParamOrNull(LootContextParams.KILLER_ENTITY);
        return killer == null ? 0 : killer.getMainHandItem().getAllEnchantments().getOrDefault(Enchantments.MOB_LOOTING, 0);
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    /** A number, {"value"} or a uniform {"min", "max"}; whole numbers are drawn between the rounded bounds. */
    private static float number(JsonElement json, Random random, boolean whole) {
        if (json.isJsonPrimitive()) return json.getAsFloat();
        JsonObject range = json.getAsJsonObject();
        if (range.has("value")) return range.get("value").getAsFloat();
        // A binomial {"n", "p"} range, which the game supports, is not read here.
        float min = range.get("min").getAsFloat(), max = range.get("max").getAsFloat();
        return whole ? Math.round(min) + random.nextInt(Math.round(max) - Math.round(min) + 1) : min + random.nextFloat() * (max - min);
    }
}
