/*
 * Lets operators mark two corner blocks per player and save the box between them as a structure
 * template. Corners can be set by clicking with a tagged wand stick or with the position commands,
 * and are kept only in two static maps keyed by player UUID. The click handlers, the position
 * commands and the save command all share these maps. Saving needs both corners set first, then
 * reads the box from the level the command runs in and writes it under the omnidev namespace.
 */
package com.evtator.omnidev.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "omnidev", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DevWandCommand {

    // Per-player selection corners
    private static final Map<UUID, BlockPos> pos1Map = new HashMap<>();
    /**
     * Nothing in this class removes an entry, so a player's corner stays until that same player
     * sets it again.
     */
    private static final Map<UUID, BlockPos> pos2Map = new HashMap<>();

    /**
     * Registers four commands, each needing permission level 2, which is operator level by
     * default.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Give the Wand
        dispatcher.register(
                Commands.literal("dev_wand")
                        .requires(source -> source.hasPermission(2))
                        .executes(DevWandCommand::giveWand)
        );

        // The Save Command
        dispatcher.register(
                Commands.literal("dev_save")
                        .requires(source -> source.hasPermission(2)) // Strict OP Check 
                        .then(Commands.argument("filename", StringArgumentType.word())
                                .executes(DevWandCommand::saveStructure))
        );

        // GUI-bypassing coordinate commands
        dispatcher.register(
                Commands.literal("dev_pos1")
                        .requires(source -> source.hasPermission(2))
                        .executes(ctx -> setPositionFromCommand(ctx, 1, false))
                        .then(Commands.argument("coords", net.minecraft.commands.arguments.coordinates.BlockPosArgument.blockPos())
                                .executes(ctx -> setPositionFromCommand(ctx, 1, true)))
        );
        // Mirrors dev_pos1 but writes the second corner, either from typed coordinates or from
        // where the command source stands.
        dispatcher.register(
                Commands.literal("dev_pos2")
                        .requires(source -> source.hasPermission(2))
                        .executes(ctx -> setPositionFromCommand(ctx, 2, false))
                        .then(Commands.argument("coords", net.minecraft.commands.arguments.coordinates.BlockPosArgument.blockPos())
                                .executes(ctx -> setPositionFromCommand(ctx, 2, true)))
        );
    }

    // --- COMMAND POSITION SETTER ---
    private static int setPositionFromCommand(CommandContext<CommandSourceStack> context, int posNumber, boolean hasCoords) {
        // Any posNumber other than 1 writes the second corner. A console source throws in
        // getPlayerOrException, because corners are keyed by player UUID; the catch then shows the
        // message about loaded coordinates.
        CommandSourceStack source = context.getSource();
        try {
            net.minecraft.world.entity.player.Player player = source.getPlayerOrException();
            BlockPos targetPos;

            // Typed coordinates in an unloaded area make getLoadedBlockPos throw, which lands in
            // the catch. Without coordinates, containing floors each axis, so a source at (10.7,
            // 64.0, -0.5) marks block 10, 64, -1.
            if (hasCoords) {
                // Uses the coordinates typed in chat (must be loaded)
                targetPos = net.minecraft.commands.arguments.coordinates.BlockPosArgument.getLoadedBlockPos(context, "coords");
            } else {
                // Defaults to the block position of the command source
                targetPos = net.minecraft.core.BlockPos.containing(source.getPosition());
            }

            if (posNumber == 1) {
                pos1Map.put(player.getUUID(), targetPos);
                source.sendSuccess(() -> Component.literal("§d[OmniDev] §aPos 1 set to: §7" + targetPos.getX() + ", " + targetPos.getY() + ", " + targetPos.getZ()), false);
            } else {
                pos2Map.put(player.getUUID(), targetPos);
                source.sendSuccess(() -> Component.literal("§d[OmniDev] §aPos 2 set to: §7" + targetPos.getX() + ", " + targetPos.getY() + ", " + targetPos.getZ()), false);
            }
            // Brigadier treats the returned int as a success count, so 1 means the corner was
            // stored and 0 means it failed.
            return 1;
        } catch (Exception e) {
            source.sendFailure(Component.literal("§cError setting position. (Are the coordinates loaded?)"));
            return 0;
        }
    }

    // --- THE ITEM ---
    private static int giveWand(CommandContext<CommandSourceStack> context) {
        try {
            // Only players can hold the wand, so a console or command block source throws here and
            // gets the failure message.
            net.minecraft.world.entity.player.Player player = context.getSource().getPlayerOrException();

            ItemStack wand = new ItemStack(Items.STICK);
            wand.setHoverName(Component.literal("§d[OmniDev] Structure Wand"));

            // This boolean tag is what isWand checks, so a renamed plain stick is never treated as
            // the wand.
            CompoundTag tag = wand.getOrCreateTag();
            tag.putBoolean("OmniDevWand", true);
            wand.enchant(Enchantments.UNBREAKING, 1);

            // If the inventory is full, add returns false and the wand is dropped at the player's
            // feet instead, so the messages stay true.
            if (!player.getInventory().add(wand)) {
                player.drop(wand, false);
            }
            context.getSource().sendSuccess(() -> Component.literal("§a[OmniDev] You received the Structure Wand!"), false);
            context.getSource().sendSuccess(() -> Component.literal("§7(Left-Click: Pos 1 | Right-Click: Pos 2)"), false);

        } catch (Exception e) {
            context.getSource().sendFailure(Component.literal("§cOnly players can use this command."));
            return 0;
        }
        return 1;
    }

    // --- THE INTERCEPTORS ---
    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        // Only server-side main-hand clicks are handled, so the same click is not recorded twice.
        if (!event.getLevel().isClientSide() && event.getHand() == InteractionHand.MAIN_HAND) {
            net.minecraft.world.entity.player.Player player = event.getEntity();
            if (isWand(player.getMainHandItem())) {
                pos1Map.put(player.getUUID(), event.getPos());
                player.sendSystemMessage(Component.literal("§d[OmniDev] §aPos 1 set to: §7" + event.getPos().getX() + ", " + event.getPos().getY() + ", " + event.getPos().getZ()));
                // Cancelling stops the click from acting on the block, so marking a corner does
                // not start breaking it.
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        // Same filtering as the left-click handler: server side and main hand only.
        if (!event.getLevel().isClientSide() && event.getHand() == InteractionHand.MAIN_HAND) {
            net.minecraft.world.entity.player.Player player = event.getEntity();
            if (isWand(player.getMainHandItem())) {
                pos2Map.put(player.getUUID(), event.getPos());
                player.sendSystemMessage(Component.literal("§d[OmniDev] §aPos 2 set to: §7" + event.getPos().getX() + ", " + event.getPos().getY() + ", " + event.getPos().getZ()));
                // Cancelling keeps the block from being used, so clicking a chest or door marks
                // the corner without opening it.
                event.setCanceled(true);
            }
        }
    }

    private static boolean isWand(ItemStack stack) {
        // The hasTag check comes first because getTag returns null for an untagged stack.
        return stack.getItem() == Items.STICK && stack.hasTag() && stack.getTag().getBoolean("OmniDevWand");
    }

    // --- THE OMNIDEV SAVER ---
    private static int saveStructure(CommandContext<CommandSourceStack> context) {
        CommandSourceStack source = context.getSource();
        String filename = StringArgumentType.getString(context, "filename");

        try {
            net.minecraft.world.entity.player.Player player = source.getPlayerOrException();
            UUID uuid = player.getUUID();

            // Both corners must exist; having only one of them is reported the same way as having
            // none.
            if (!pos1Map.containsKey(uuid) || !pos2Map.containsKey(uuid)) {
                source.sendFailure(Component.literal("§cYou must set Pos 1 and Pos 2 first!"));
                return 0;
            }

            BlockPos p1 = pos1Map.get(uuid);
            BlockPos p2 = pos2Map.get(uuid);
            // Corners hold only coordinates and no dimension, so the box is read from whatever
            // level the command is run in.
            ServerLevel level = source.getLevel();

            // Taking the min and max per axis lets the two corners be given in any order.
            int minX = Math.min(p1.getX(), p2.getX());
            int minY = Math.min(p1.getY(), p2.getY());
            int minZ = Math.min(p1.getZ(), p2.getZ());
            BlockPos minPos = new BlockPos(minX, minY, minZ);

            int maxX = Math.max(p1.getX(), p2.getX());
            int maxY = Math.max(p1.getY(), p2.getY());
            int maxZ = Math.max(p1.getZ(), p2.getZ());

            // The size is inclusive of both corners: corners (0, 64, 0) and (3, 60, 5) give min
            // (0, 60, 0) and a size of 4x5x6.
            Vec3i size = new Vec3i(maxX - minX + 1, maxY - minY + 1, maxZ - minZ + 1);

            // Each axis is checked on its own, so a 129x1x1 box is rejected even though it holds
            // only 129 blocks.
            if (size.getX() > 128 || size.getY() > 128 || size.getZ() > 128) {
                source.sendFailure(Component.literal("§cStructure is too big! Max size is 128x128x128."));
                return 0;
            }

            // --- Dynamic Namespace and Path ---
            StructureTemplateManager templateManager = level.getServer().getStructureManager();
            // Uses the player's typed filename to create the path
            ResourceLocation structId = new ResourceLocation("omnidev", filename.toLowerCase());
            // The filename is lowercased because resource paths only allow lowercase letters.
            // Characters still outside the allowed set make the ResourceLocation constructor
            // throw, which the outer catch reports. getOrCreate returns the existing template for
            // this id or a new one.
            StructureTemplate template = templateManager.getOrCreate(structId);

            // The true flag also captures entities inside the box, and structure void blocks are
            // left out of the saved template.
            template.fillFromWorld(level, minPos, size, true, Blocks.STRUCTURE_VOID);

            // save returns false when the template cannot be written, which is reported separately
            // from thrown errors.
            if (templateManager.save(structId)) {
                source.sendSuccess(() -> Component.literal("§a[OmniDev] Saved successfully as §b" + structId.getPath() + ".nbt"), false);
                source.sendSuccess(() -> Component.literal("§7(Check the 'saves/YOUR_WORLD/generated/omnidev/structures' folder!)"), false);
                return 1;
            } else {
                source.sendFailure(Component.literal("§cFailed to save structure file to disk."));
                return 0;
            }

        } catch (Exception e) {
            // Reached on a non-player source, an invalid filename, or any error while filling or
            // saving; the stack trace goes to the server log.
            source.sendFailure(Component.literal("§cError while saving structure."));
            e.printStackTrace();
            return 0;
        }
    }
}
