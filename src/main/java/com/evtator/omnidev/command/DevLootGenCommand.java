/*
 * Registers a permission-gated command that opens a Loot Generator menu over a fresh container,
 * then turns the items placed there into a chest loot table JSON file when a save packet arrives
 * for that player. A static map keyed by player UUID holds one session per player, linking the
 * menu's container to a saved flag. Saving writes the file, hands the items back, marks the
 * session saved, closes the menu and drops the session. The close handler drops any session still
 * present and, if it was never saved, returns the container's items.
 */
package com.evtator.omnidev.command;

import com.evtator.omnidev.menu.LootGenMenu;
import com.evtator.omnidev.network.LootGenSavePacket;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "omnidev", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DevLootGenCommand {

    /**
     * Shared by the command, the save handler and the close handler; a later put for the same
     * player replaces the earlier session, and entries leave only through onSavePacket or
     * onContainerClose.
     */
    private static final Map<UUID, LootGenSession> activeSessions = new HashMap<>();

    /**
     * Pairs the container the menu edits with a saved flag; the flag lets the close handler tell a
     * finished save from a cancel, so the items are handed back only once.
     */
    private static class LootGenSession {
        final String filename;
        final SimpleContainer container;
        boolean saved = false;

        LootGenSession(String filename, SimpleContainer container) {
            this.filename = filename;
            this.container = container;
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // StringArgumentType.word() accepts only one unquoted word, so a name with spaces or
        // slashes fails at parse time and never reaches openLootGenUI.
        event.getDispatcher().register(Commands.m_82127_("dev_lootgen")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("filename", StringArgumentType.word())
                        .executes(DevLootGenCommand::openLootGenUI)
                )
        );
    }

    /**
     * Creates a fresh container for each invocation and records the session once the screen
     * is open. The file name is also written into the open-screen buffer so the client menu can show
     * it.
     */
    private static int openLootGenUI(CommandContext<CommandSourceStack> ctx) {
        try {
            ServerPlayer player = ctx.getSource().m_81375_();
            String filename = StringArgumentType.getString(ctx, "filename");

            // The same container object goes to the menu and to the session, so onSavePacket reads
            // exactly the stacks the player placed in the menu.
            SimpleContainer container = new SimpleContainer(LootGenMenu.LOOT_SLOTS);

            MenuProvider provider = new SimpleMenuProvider(
                    (id, inv, p) -> new LootGenMenu(id, inv, container, filename),
                    Component.m_237113_("Loot Generator")
            );

            // The session is stored after the screen opens: opening closes an old Loot Generator
            // menu, whose close event hands back and removes the old session under this UUID.
            NetworkHooks.openScreen(player, provider, buf -> buf.m_130070_(filename));
            activeSessions.put(player.m_20148_(), new LootGenSession(filename, container));

            return 1;
        } catch (CommandSyntaxException e) {
            // Only a non-player source ends up here; other failures reach the game's error report.
            ctx.getSource().m_81352_(Component.m_237113_("§cOnly players can use this command."));
            return 0;
        }
    }

    /**
     * Builds one pool per listed slot, reading each slot index from the session's container; a
     * packet from a player with no session is ignored. Each non-empty slot gives a pool that rolls
     * once with a single item entry, so every item is chosen independently of the others.
     */
    public static void onSavePacket(ServerPlayer player, String filename, List<LootGenSavePacket.SlotData> slotData) {
        UUID uuid = player.m_20148_();
        LootGenSession session = activeSessions.get(uuid);

        if (session == null) return;

        SimpleContainer container = session.container;

        JsonObject root = new JsonObject();
        root.addProperty("type", "minecraft:chest");

        JsonArray pools = new JsonArray();

        for (LootGenSavePacket.SlotData sd : slotData) {
            ItemStack stack = container.m_8020_(sd.slot());
            if (stack.m_41619_()) continue;

            JsonObject pool = new JsonObject();
            pool.addProperty("rolls", 1);

            JsonObject entry = new JsonObject();
            entry.addProperty("type", "minecraft:item");
            entry.addProperty("name", ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());

            JsonArray functions = new JsonArray();

            // A count function is added only when the range is not exactly one to one; for example
            // min 2 and max 5 writes a uniform count from 2 to 5, while min 1 and max 1 leaves the
            // entry without one.
            if (sd.min() != 1 || sd.max() != 1) {
                JsonObject setCount = new JsonObject();
                setCount.addProperty("function", "minecraft:set_count");

                JsonObject count = new JsonObject();
                count.addProperty("type", "minecraft:uniform");
                count.addProperty("min", sd.min());
                count.addProperty("max", sd.max());

                setCount.add("count", count);
                functions.add(setCount);
            }

            addEnchantmentFunctions(functions, stack);
            addPotionFunctions(functions, stack);
            addDamageFunctions(functions, stack);

            if (functions.size() > 0) {
                entry.add("functions", functions);
            }

            JsonArray entries = new JsonArray();
            entries.add(entry);
            pool.add("entries", entries);

            // Chances of 1.0 or more add no condition, so the pool always rolls; a chance of 0.25
            // writes a random_chance condition that lets the pool roll about one time in four.
            if (sd.chance() < 1.0f) {
                JsonArray conditions = new JsonArray();
                JsonObject cond = new JsonObject();
                cond.addProperty("condition", "minecraft:random_chance");
                cond.addProperty("chance", sd.chance());
                conditions.add(cond);
                pool.add("conditions", conditions);
            }

            pools.add(pool);

            // Hand the item back to the player; what does not fit is dropped
            ItemStack returned = stack.m_41777_();
            if (!player.m_150109_().m_36054_(returned)) {
                player.m_36176_(returned, false);
            }
        }

        root.add("pools", pools);

        try {
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            Path dir = player.m_20194_().m_129843_(LevelResource.f_78182_).resolve("generated/omnidev/loot_tables");
            Files.createDirectories(dir);
            // The name is lower-cased before use, so Chest_A is written as chest_a.json while the
            // chat message below shows the name as typed.
            Path file = dir.resolve(filename.toLowerCase() + ".json").normalize();
            // Reject names that would leave the output directory
            if (!file.startsWith(dir.normalize())) {
                throw new IllegalArgumentException("Invalid file name: " + filename);
            }
            Files.writeString(file, gson.toJson(root));

            player.m_213846_(Component.m_237113_("§a[OmniDev] §fSaved: §b" + filename + ".json"));
        } catch (Exception e) {
            player.m_213846_(Component.m_237113_("§c[OmniDev] Failed to save file!"));
            e.printStackTrace();
        }

        // Set before closing the menu so that a close handler that still finds this session treats
        // it as saved and returns nothing; the session is then removed either way.
        session.saved = true;
        player.m_6915_();
        activeSessions.remove(uuid);
    }

    /**
     * Collects every enchantment on the stack into one set_enchantments function mapping registry
     * id to level; enchantments without a registry key are skipped, and a stack with no
     * enchantments adds nothing.
     */
    private static void addEnchantmentFunctions(JsonArray functions, ItemStack stack) {
        Map<Enchantment, Integer> enchants = EnchantmentHelper.m_44831_(stack);
        if (enchants.isEmpty()) return;

        JsonObject setEnchants = new JsonObject();
        setEnchants.addProperty("function", "minecraft:set_enchantments");

        JsonObject enchMap = new JsonObject();
        for (Map.Entry<Enchantment, Integer> e : enchants.entrySet()) {
            ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(e.getKey());
            if (key == null) continue;
            enchMap.addProperty(key.toString(), e.getValue());
        }

        setEnchants.add("enchantments", enchMap);
        functions.add(setEnchants);
    }

    /**
     * Runs only for stacks whose tag has a Potion key, turning the registered potion into a
     * set_potion function. Custom effects are copied into a set_nbt function written as the tag's
     * string form, and the colour is copied only alongside them.
     */
    private static void addPotionFunctions(JsonArray functions, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("Potion")) return;

        Potion potion = PotionUtils.m_43579_(stack);
        ResourceLocation key = ForgeRegistries.POTIONS.getKey(potion);
        if (key == null) return;

        JsonObject setPotion = new JsonObject();
        setPotion.addProperty("function", "minecraft:set_potion");
        setPotion.addProperty("id", key.toString());
        functions.add(setPotion);

        if (tag.m_128441_("CustomPotionEffects")) {
            CompoundTag nbt = new CompoundTag();
            nbt.m_128365_("CustomPotionEffects", tag.m_128423_("CustomPotionEffects").m_6426_());

            if (tag.m_128441_("CustomPotionColor")) {
                nbt.m_128365_("CustomPotionColor", tag.m_128423_("CustomPotionColor").m_6426_());
            }

            JsonObject setNbt = new JsonObject();
            setNbt.addProperty("function", "minecraft:set_nbt");
            setNbt.addProperty("tag", nbt.toString());
            functions.add(setNbt);
        }
    }

    private static void addDamageFunctions(JsonArray functions, ItemStack stack) {
        if (!stack.m_41768_()) return;

        // Remaining durability as a fraction of the maximum
        float damageRatio = 1.0f - ((float) stack.m_41773_() / stack.m_41776_());

        // For example, 25 damage out of a maximum of 100 gives 1 - 25/100 = 0.75.
        JsonObject setDamage = new JsonObject();
        setDamage.addProperty("function", "minecraft:set_damage");
        setDamage.addProperty("damage", damageRatio);
        functions.add(setDamage);
    }

    /**
     * Acts only for Loot Generator menus and removes any session left for the player, so closing
     * the menu ends the session. An unsaved session hands every non-empty stack back to the
     * inventory, drops what does not fit, and reports the cancel.
     */
    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        Player player = event.getEntity();
        UUID uuid = player.m_20148_();

        if (!(event.getContainer() instanceof LootGenMenu)) return;

        if (activeSessions.containsKey(uuid)) {
            LootGenSession session = activeSessions.remove(uuid);

            if (!session.saved) {
                for (int i = 0; i < session.container.m_6643_(); i++) {
                    ItemStack stack = session.container.m_8020_(i);
                    if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) {
                        player.m_36176_(stack, false);
                    }
                }
                player.m_213846_(Component.m_237113_("§c[OmniDev] Cancelled – loot table not saved."));
            }
        }
    }
}
