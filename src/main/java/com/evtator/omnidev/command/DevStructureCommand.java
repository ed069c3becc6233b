/*
 * Lets a permitted source place a stored structure template at its own block position and later
 * undo that placement. A successful spawn records the origin, template size and level in static
 * fields shared by every caller, so only the most recent spawn can be cleared and a new spawn
 * replaces the record. Clearing sets every non-air block inside that box to air, without restoring
 * what stood there before, and then forgets the record.
 */
package com.evtator.omnidev.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "omnidev", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DevStructureCommand {

    // Memory to know what to delete
    private static BlockPos lastSpawnPos = null;
    private static Vec3i lastSpawnSize = null;
    /**
     * The three fields are set together on success and reset together after a clear, so any null
     * means there is nothing to undo.
     */
    private static ServerLevel lastSpawnLevel = null;

    // --- AUTOCOMPLETION ---
    private static final SuggestionProvider<CommandSourceStack> SUGGEST_STRUCTURES = (context, builder) -> {
        // Suggests the template ids the server's template manager reports, looked up fresh on each
        // completion request.
        StructureTemplateManager templateManager = context.getSource().m_81377_().m_236738_();
        return SharedSuggestionProvider.m_82957_(templateManager.m_230355_(), builder);
    };

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /dev_spawn <structure>
        dispatcher.register(Commands.m_82127_("dev_spawn")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("structure", ResourceLocationArgument.m_106984_())
                        .suggests(SUGGEST_STRUCTURES)
                        .executes(DevStructureCommand::spawnStructure)
                )
        );

        // /dev_clear
        dispatcher.register(Commands.m_82127_("dev_clear")
                .requires(source -> source.m_6761_(2))
                .executes(DevStructureCommand::clearStructure)
        );
    }

    private static int spawnStructure(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        ResourceLocation structureId = ResourceLocationArgument.m_107011_(context, "structure");

        ServerLevel level = source.m_81372_();
        // Block position containing the command source's position
        net.minecraft.core.BlockPos pos = net.minecraft.core.BlockPos.m_274446_(source.m_81371_());

        StructureTemplateManager templateManager = level.m_7654_().m_236738_();
        Optional<StructureTemplate> templateOptional = templateManager.m_230407_(structureId);

        // An unknown id leaves the previous spawn record untouched.
        if (templateOptional.isEmpty()) {
            source.m_81352_(Component.m_237113_("§cStructure '" + structureId + "' not found! (Does the .nbt file exist?)"));
            return 0;
        }

        StructureTemplate template = templateOptional.get();
        // No rotation or mirroring, so the template's size maps directly onto the x, y and z
        // extent cleared later.
        StructurePlaceSettings settings = new StructurePlaceSettings()
                .m_74379_(Rotation.NONE)
                .m_74377_(Mirror.NONE)
                .m_74392_(false);

        // 3 = UPDATE_NEIGHBORS | UPDATE_CLIENTS
        boolean success = template.m_230328_(level, pos, pos, settings, level.m_213780_(), 3);

        // Only a successful placement updates the record; a failed one keeps the earlier spawn
        // clearable.
        if (success) {
            lastSpawnPos = pos;
            lastSpawnSize = template.m_163801_();
            lastSpawnLevel = level;

            source.m_288197_(() -> Component.m_237113_("§a[OmniDev] Spawned structure '" + structureId + "'!"), false);
            source.m_288197_(() -> Component.m_237113_("§7(Use /dev_clear to undo)"), false);
            return 1;
        } else {
            source.m_81352_(Component.m_237113_("§cFailed to spawn structure."));
            return 0;
        }
    }

    private static int clearStructure(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();

        if (lastSpawnPos == null || lastSpawnSize == null || lastSpawnLevel == null) {
            source.m_81352_(Component.m_237113_("§cNo previous structure found to clear!"));
            return 0;
        }

        // Levels are compared by identity; a mismatch keeps the record, so the clear can be run
        // again from the right dimension.
        if (source.m_81372_() != lastSpawnLevel) {
            source.m_81352_(Component.m_237113_("§cYou must be in the same dimension to clear the structure!"));
            return 0;
        }

        int blocksCleared = 0;
        // Walks the box from the origin; a size of 5 by 4 by 3 at 10, 64, 20 covers x 10 to 14, y
        // 64 to 67 and z 20 to 22, 60 positions in all.
        for (int x = 0; x < lastSpawnSize.m_123341_(); x++) {
            for (int y = 0; y < lastSpawnSize.m_123342_(); y++) {
                for (int z = 0; z < lastSpawnSize.m_123343_(); z++) {
                    net.minecraft.core.BlockPos targetPos = lastSpawnPos.m_7918_(x, y, z);

                    // Air is skipped, so the reported count is blocks actually removed rather than
                    // the box volume, and blocks inside the box that the structure did not place
                    // are removed too.
                    if (!lastSpawnLevel.m_8055_(targetPos).m_60795_()) {
                        // 3 = UPDATE_NEIGHBORS | UPDATE_CLIENTS
                        lastSpawnLevel.m_7731_(targetPos, Blocks.f_50016_.m_49966_(), 3);
                        blocksCleared++;
                    }
                }
            }
        }

        // Copied into an effectively final local so the message lambda can capture it.
        int finalBlocksCleared = blocksCleared;
        source.m_288197_(() -> Component.m_237113_("§a[OmniDev] Cleared " + finalBlocksCleared + " blocks!"), false);

        // Forgetting the record makes a second dev_clear report that nothing is left to clear.
        lastSpawnPos = null;
        lastSpawnSize = null;
        lastSpawnLevel = null;

        return 1;
    }
}
