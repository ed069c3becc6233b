/*
 * Rolls a loot table many times with made-up context and reports how many of each item came out in
 * total. The command takes a table id (suggested from the server's loot data), a run count of 1 to
 * 100000, an optional enchantment level of 0 to 255 and an optional player-kill flag. Shorter
 * forms default to level 0 and a player kill. execute builds one set of loot parameters around a
 * fake player holding a diamond sword and reuses it for every run. It fills a container for chest
 * tables and rolls directly for all others, then prints per-item totals sorted from most to least.
 */
package com.evtator.omnidev.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "omnidev", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SimulateLootCommand {

    /**
     * Suggests every loot table key the server's loot data knows at the moment the player types.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_LOOT_TABLES = (context, builder) -> {
        LootDataManager dataManager = context.getSource().getServer().getLootData();
        return SharedSuggestionProvider.suggestResource(dataManager.getKeys(LootDataType.TABLE), builder);
    };

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Each executes step is one accepted command length, so the arguments after runs can be
        // left out from the right.
        dispatcher.register(
                Commands.literal("simulate_loot")
                        .requires(source -> source.hasPermission(2))
                        .then(Commands.argument("loot_table", ResourceLocationArgument.id())
                                .suggests(SUGGEST_LOOT_TABLES)
                                .then(Commands.argument("runs", IntegerArgumentType.integer(1, 100000))
                                        .executes(ctx -> execute(ctx, 0, true)) // Defaults to a player kill
                                        .then(Commands.argument("enchantment_level", IntegerArgumentType.integer(0, 255))
                                                .executes(ctx -> execute(ctx, IntegerArgumentType.getInteger(ctx, "enchantment_level"), true))
                                                .then(Commands.argument("is_player_kill", BoolArgumentType.bool())
                                                        .executes(ctx -> execute(
                                                                ctx,
                                                                IntegerArgumentType.getInteger(ctx, "enchantment_level"),
                                                                BoolArgumentType.getBool(ctx, "is_player_kill")
                                                        ))
                                                )
                                        )
                                )
                        )
        );
    }

    /**
     * Returns 0 only for an unknown table; a run that throws partway still returns 1 after
     * reporting the error.
     */
    private static int execute(CommandContext<CommandSourceStack> context, int enchantLevel, boolean isPlayerKill) {
        CommandSourceStack source = context.getSource();
        ResourceLocation lootTableId = ResourceLocationArgument.getId(context, "loot_table");
        int runs = IntegerArgumentType.getInteger(context, "runs");
        ServerLevel level = source.getLevel();

        LootTable lootTable = level.getServer().getLootData().getLootTable(lootTableId);

        // Unknown ids come back as the shared EMPTY table rather than null, so the identity check
        // catches them.
        if (lootTable == LootTable.EMPTY) {
            source.sendFailure(Component.literal("§cLoot table '" + lootTableId + "' not found!"));
            return 0;
        }

        // The table's own parameter set is used only to choose between the chest path and the
        // direct path.
        LootContextParamSet paramSet = lootTable.getParamSet();

        // The same level is applied as both looting and fortune, so one argument affects mob
        // tables and block tables alike.
        ItemStack fakeTool = new ItemStack(Items.DIAMOND_SWORD);
        if (enchantLevel > 0) {
            fakeTool.enchant(Enchantments.MOB_LOOTING, enchantLevel);
            fakeTool.enchant(Enchantments.BLOCK_FORTUNE, enchantLevel);
        }

        FakePlayer fakePlayer = FakePlayerFactory.getMinecraft(level);
        // The fake player holds the tool too, so conditions that look at the killer's held item
        // see the enchantments.
        fakePlayer.setItemInHand(InteractionHand.MAIN_HAND, fakeTool);

        // Build standard parameters
        LootParams.Builder builder = new LootParams.Builder(level)
                .withParameter(LootContextParams.ORIGIN, source.getPosition())
                .withParameter(LootContextParams.TOOL, fakeTool);

        // Only set the killer parameters if the user wants a Player Kill simulation.
        // If false, LAST_DAMAGE_PLAYER stays empty, so KilledByPlayer conditions fail.
        if (isPlayerKill) {
            builder.withParameter(LootContextParams.KILLER_ENTITY, fakePlayer);
            builder.withParameter(LootContextParams.LAST_DAMAGE_PLAYER, fakePlayer);
        }

        // The params are created with ALL_PARAMS below, which allows every parameter added here;
        // the table's own set would refuse those it does not allow.
        builder.withParameter(LootContextParams.DAMAGE_SOURCE, level.damageSources().generic());
        // These are set for every table type, so entity and block conditions are always checked
        // against a fake player and plain stone.
        builder.withParameter(LootContextParams.THIS_ENTITY, fakePlayer);
        builder.withParameter(LootContextParams.BLOCK_STATE, Blocks.STONE.defaultBlockState());

        LootParams lootParams = builder.create(LootContextParamSets.ALL_PARAMS);

        // Chest tables are simulated by filling a container; all other tables are rolled directly.
        boolean isChestTable = paramSet == LootContextParamSets.CHEST;

        String killInfo    = isPlayerKill ? "§cPlayer Kill" : "§9Env/Mob Kill";
        String enchantInfo = enchantLevel > 0 ? " | §dEnchantment Lvl " + enchantLevel : "";
        String pathInfo    = isChestTable ? " | §6chest-fill (GLM-aware)" : " | §6direct-roll";
        source.sendSystemMessage(Component.literal("§e[OmniDev] Simulating " + runs + "x " + lootTableId + " (" + killInfo + enchantInfo + pathInfo + "§e)..."));

        Map<Item, Integer> results = new HashMap<>();
        // Only the chest path increments this, and each run adds at most one, however many stacks
        // it produced.
        int chestsWithLoot = 0;

        try {
            if (isChestTable) {
                // --- CHEST PATH ---
                // Each run fills a fresh 27-slot container and counts its contents.
                for (int i = 0; i < runs; i++) {
                    // Each run gets a fresh 27-slot container, the size of a single chest, and a
                    // new seed, so runs do not share results.
                    SimpleContainer fake = new SimpleContainer(27);
                    lootTable.fill(fake, lootParams, level.random.nextLong());
                    boolean had = false;
                    for (int slot = 0; slot < fake.getContainerSize(); slot++) {
                        ItemStack stack = fake.getItem(slot);
                        if (!stack.isEmpty()) {
                            had = true;
                            Item item = stack.getItem();
                            // Counts are summed per item type regardless of NBT, so differently
                            // enchanted books share one total.
                            results.merge(item, stack.getCount(), Integer::sum);
                        }
                    }
                    if (had) chestsWithLoot++;
                }
            } else {
                // --- STANDARD PATH ---
                // Non-chest tables: roll and dump items directly.
                for (int i = 0; i < runs; i++) {
                    // Each run reuses the same parameters; only the random rolls inside the table
                    // differ between runs.
                    List<ItemStack> drops = lootTable.getRandomItems(lootParams);
                    for (ItemStack stack : drops) {
                        results.merge(stack.getItem(), stack.getCount(), Integer::sum);
                    }
                }
            }

            source.sendSystemMessage(Component.literal("§a--- Simulation Complete ---"));

            if (isChestTable) {
                // Share of runs that produced anything: 37 filled chests out of 50 runs prints
                // 74.0%.
                double fillRate = ((double) chestsWithLoot / runs) * 100.0;
                source.sendSystemMessage(Component.literal(
                        "§7Containers with any loot: §f" + chestsWithLoot + "/" + runs +
                                " §7(" + String.format("%.1f%%", fillRate) + ")")
                );
            }

            if (results.isEmpty()) {
                source.sendSystemMessage(Component.literal("§7No loot dropped."));
            } else {
                // Sorted by total count, highest first; items with equal totals appear in no fixed
                // order because the map is a HashMap.
                results.entrySet().stream()
                        .sorted((a, b) -> Integer.compare(b.getValue(), a.getValue()))
                        .forEach(entry -> {
                            String itemName = ForgeRegistries.ITEMS.getKey(entry.getKey()).toString();
                            int totalCount = entry.getValue();
                            // This is the average number of items per run times 100, not a drop
                            // chance, so 150 items over 100 runs prints 150.00%.
                            double percentage = ((double) totalCount / runs) * 100.0;
                            String formattedPercent = String.format("%.2f%%", percentage);
                            source.sendSystemMessage(Component.literal("§b" + itemName + " §8x" + totalCount + " §7(" + formattedPercent + " per roll)"));
                        });
            }
        } catch (Exception e) {
            // Any error while rolling or reporting lands here; lines already sent stay in chat,
            // and the stack trace goes to the log.
            source.sendFailure(Component.literal("§cSimulation error! The loot table expects parameters we cannot fake."));
            e.printStackTrace();
        }

        return 1;
    }
}
