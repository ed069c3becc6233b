/*
 * Registers a permission-gated command that assigns a chosen loot table to the container block the
 * player is looking at. Suggestions come from the server's loot data, and the target comes from a
 * six-block ray cast from the player's eyes. Only randomizable container block entities accept the
 * table; every other outcome sends an error to the source and returns 0.
 */
package com.evtator.omnidev.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "omnidev", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DevSetLootCommand {

    /**
     * Evaluated on each completion request, so the list follows whatever loot data the server
     * currently holds.
     */
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_LOOT_TABLES = (context, builder) -> {
        LootDataManager dataManager = context.getSource().m_81377_().m_278653_();
        Collection<ResourceLocation> keys = dataManager.m_278706_(LootDataType.f_278413_);
        return SharedSuggestionProvider.m_82926_(keys, builder);
    };

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("dev_setloot")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("loot_table", ResourceLocationArgument.m_106984_())
                        .suggests(SUGGEST_LOOT_TABLES)
                        .executes(DevSetLootCommand::execute)
                )
        );
    }

    /**
     * Any exception, including the one raised when the source is not a player, ends in the generic
     * error message below and returns 0.
     */
    private static int execute(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        try {
            ServerPlayer player = source.m_81375_();
            ServerLevel level = source.m_81372_();

            ResourceLocation lootTableId = ResourceLocationArgument.m_107011_(context, "loot_table");

            Vec3 eyePos = player.m_146892_();
            Vec3 lookVec = player.m_20154_();
            // On étend le rayon à 6.0 blocs
            Vec3 endPos = eyePos.m_82549_(lookVec.m_82490_(6.0D));

            // On crée le contexte en précisant qu'on veut chercher le contour des blocs (outline)
            ClipContext clipContext = new ClipContext(eyePos, endPos, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player);

            // On lance le raycast manuellement
            BlockHitResult hit = level.m_45547_(clipContext);

            // On vérifie si c'est bien un bloc qui a été touché
            if (hit.m_6662_() != HitResult.Type.BLOCK) {
                // A miss, meaning no block within six blocks along the look direction, stops here.
                source.m_81352_(Component.m_237113_("§cYou must look at a block (chest, barrel, etc.)!"));
                return 0;
            }

            BlockPos pos = hit.m_82425_();

            BlockEntity blockEntity = level.m_7702_(pos);

            // A block entity that is missing or of any other type falls to the error branch and
            // nothing changes.
            if (blockEntity instanceof RandomizableContainerBlockEntity container) {
                // The table is only attached here; no items are generated until the container is
                // first opened.
                container.m_59626_(lootTableId, 0L);
                container.m_6596_();

                source.m_288197_(() -> Component.m_237113_("§a[OmniDev] Successfully applied loot table §b" + lootTableId), false);
                // Opening the container rolls the table and removes it, so a structure saved
                // afterwards would keep those items instead of the table.
                source.m_288197_(() -> Component.m_237113_("§eWARNING: §7Do NOT open this chest before saving your structure!"), false);
                return 1;
            } else {
                source.m_81352_(Component.m_237113_("§cThis block does not support loot tables!"));
                return 0;
            }

        } catch (Exception e) {
            source.m_81352_(Component.m_237113_("§cAn error occurred applying the loot table."));
            e.printStackTrace();
            return 0;
        }
    }
}
