// Stand-in for the game's main class: loads the mod as Forge does, starts the server on a world folder with one operator,
// and runs a console whose lines the player types (see README.md).
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Main {

    /** Touching these fills the game's registries. */
    private static final List<Object> REGISTRIES = List.of(Items.AIR, Blocks.AIR, Enchantments.UNBREAKING, Potions.EMPTY);
    /** Screen pixels per GUI pixel in a screenshot. */
    private static final int SCALE = 2;

    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft minecraft;
    private final CommandSourceStack source;
    private Screen shownScreen;
    private int mouseX, mouseY;

    public Main(Path world) throws Exception {
        MinecraftForge.EVENT_BUS = new IEventBus();
        IEventBus modBus = new IEventBus();
        loadMod(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new FMLClientSetupEvent());
        server = new MinecraftServer(world);
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        registerCommands(dispatcher);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        player = new ServerPlayer(server.overworld(), "Dev", UUID.randomUUID());
        source = new CommandSourceStack(player, 4);
        minecraft = new Minecraft(player);
    }

    public static void main(String[] args) throws Exception {
        // The first argument is taken as the world folder, or run/world when none is given, unlike
        // the game's main, which parses named options.
        Main game = new Main(Path.of(args.length > 0 ? args[0] : "run/world"));
        System.out.println("Ready. Lines: /command, ?partial command, attack|use x y z, inv; with a screen open: click|shiftclick x y, type text, key code, shot file.png");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String out = game.run(line);
            if (!out.isEmpty()) System.out.println(out);
        }
    }

    /** Finds the mod that META-INF/mods.toml names, constructs it and registers its event subscribers, as Forge does. */
    private static void loadMod(IEventBus modBus) throws Exception {
        URL toml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modId.find()) throw new IllegalStateException("mods.toml names no modId");
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
            }
        }
        new FMLJavaModLoadingContext(modBus);
        Class<?> mod = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId.group(1)))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId.group(1)));
        mod.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId.group(1)) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
    }

    /** Runs one console line and returns what the player sees. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                server.getCommands().performCommand(source, line.substring(1));
            } else if (line.startsWith("?")) {
                player.chat.addAll(server.getCommands().getDispatcher().getCompletionSuggestions(line.substring(line.startsWith("?/") ? 2 : 1), source));
            } else switch (words[0]) {
                case "attack", "use" -> click(words[0].equals("attack"), new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                case "inv" -> {
                    for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++)
                        if (!player.getInventory().getItem(slot).isEmpty()) player.chat.add("slot " + slot + ": " + player.getInventory().getItem(slot));
                }
                case "click", "shiftclick" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    Screen.shiftDown = words[0].equals("shiftclick");
                    screen().m_6375_(mouseX, mouseY, 0);
                    Screen.shiftDown = false;
                }
                case "type" -> line.trim().substring(4).trim().chars().forEach(c -> screen().charTyped((char) c));
                case "key" -> screen().m_7933_(Integer.parseInt(words[1]), 0, 0);
                case "shot" -> {
                    BufferedImage image = new BufferedImage(minecraft.width * SCALE, minecraft.height * SCALE, BufferedImage.TYPE_INT_RGB);
                    render(screen(), image);
                    ImageIO.write(image, "png", new File(words[1]));
                    player.chat.add("Saved screenshot to " + words[1]);
                }
                default -> player.chat.add("Unknown input: " + line);
            }
        } catch (CommandSyntaxException | RuntimeException | java.io.IOException e) {
            player.chat.add("Error: " + e.getMessage());
        }
        List<String> out = player.chat.stream().map(Component::stripFormatting).collect(Collectors.toCollection(ArrayList::new));
        player.chat.clear();
        if (minecraft.screen != shownScreen) {
            shownScreen = minecraft.screen;
            out.add(shownScreen == null ? "[screen closed]" : "[screen " + shownScreen.getTitle().getString() + "] "
                    + String.join(" | ", render(shownScreen, new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB)).texts));
        }
        return String.join("\n", out);
    }

    private Screen screen() {
        if (minecraft.screen == null) throw new IllegalStateException("no screen is open");
        return minecraft.screen;
    }

    private GuiGraphics render(Screen screen, BufferedImage image) {
        GuiGraphics g = new GuiGraphics(image, SCALE);
        screen.m_88315_(g, mouseX, mouseY, 0);
        return g;
    }

    /** A left (attack) or right (use) click on the block; an attack that is not canceled breaks it, a use opens a chest. */
    private void click(boolean attack, BlockPos pos) {
        ServerLevel level = server.overworld();
        if (attack) {
            if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, InteractionHand.MAIN_HAND)) || level.m_8055_(pos).m_60795_()) return;
            player.chat.add("Broke " + level.m_8055_(pos) + " at " + pos);
            level.m_7731_(pos, Blocks.AIR, 3);
        } else if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos, InteractionHand.MAIN_HAND))
                && level.m_7702_(pos) instanceof RandomizableContainerBlockEntity chest) {
            chest.unpackLootTable(player);
            List<String> items = new ArrayList<>();
            for (int slot = 0; slot < chest.getContainerSize(); slot++) if (!chest.getItem(slot).isEmpty()) items.add(chest.getItem(slot).toString());
            // The chest's items are listed in chat, where the game opens the chest's screen.
            player.chat.add("Opened chest at " + pos + ": " + (items.isEmpty() ? "empty" : String.join(", ", items)));
        }
    }

    /** The vanilla commands that the tries use: /give, /setblock, /tp and /enchant. */
    private void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Unlike the game's /give <targets> <item> [count], no target comes first and the stack
        // goes to this player. The count is capped at 6400 for every item, where the game allows
        // up to 100 full stacks of the given item.
        dispatcher.register(Commands.literal("give").requires(s -> s.hasPermission(2))
                .then(Commands.argument("item", ResourceLocationArgument.id()).executes(c -> give(c, 1))
                        .then(Commands.argument("count", IntegerArgumentType.integer(1, 6400)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count"))))));
        // Only a block id is read, with no block state and no replace, destroy or keep mode as in
        // the game's /setblock. The block is set even when it is already there.
        dispatcher.register(Commands.literal("setblock").requires(s -> s.hasPermission(2))
                .then(Commands.argument("pos", BlockPosArgument.blockPos()).then(Commands.argument("block", ResourceLocationArgument.id()).executes(c -> {
                    BlockPos pos = BlockPosArgument.getLoadedBlockPos(c, "pos");
                    server.overworld().m_7731_(pos, lookup(ForgeRegistries.BLOCKS, c, "block"), 3);
                    c.getSource().sendSuccess(() -> Component.literal("Changed the block at " + pos), true);
                    return 1;
                }))));
        // Coordinates, yaw and pitch must be whole numbers, with no ~ or entity target as in the
        // game's /tp.
        dispatcher.register(Commands.literal("tp").requires(s -> s.hasPermission(2))
                .then(Commands.argument("pos", BlockPosArgument.blockPos()).executes(c -> teleport(c, player.yaw, player.pitch))
                        .then(Commands.argument("yaw", IntegerArgumentType.integer(-360, 360)).then(Commands.argument("pitch", IntegerArgumentType.integer(-90, 90))
                                .executes(c -> teleport(c, IntegerArgumentType.getInteger(c, "yaw"), IntegerArgumentType.getInteger(c, "pitch")))))));
        // Unlike the game's /enchant <targets> <enchantment> [level], no target comes first. Any
        // level from 1 to 255 goes onto any held item, where the game rejects levels above the
        // enchantment's maximum and items that cannot take it.
        dispatcher.register(Commands.literal("enchant").requires(s -> s.hasPermission(2))
                .then(Commands.argument("enchantment", ResourceLocationArgument.id()).then(Commands.argument("level", IntegerArgumentType.integer(1, 255)).executes(c -> {
                    Enchantment enchantment = lookup(ForgeRegistries.ENCHANTMENTS, c, "enchantment");
                    int level = IntegerArgumentType.getInteger(c, "level");
                    if (player.getMainHandItem().isEmpty()) throw new CommandSyntaxException(player.getName() + " is not holding any item");
                    player.getMainHandItem().enchant(enchantment, level);
                    c.getSource().sendSuccess(() -> Component.literal("Applied enchantment " + enchantment.m_44700_(level).getString() + " to " + player.getName() + "'s item"), true);
                    return 1;
                }))));
    }

    private int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        Item item = lookup(ForgeRegistries.ITEMS, c, "item");
        ItemStack stack = new ItemStack(item, count);
        if (!player.getInventory().add(stack)) player.drop(stack, false);
        c.getSource().sendSuccess(() -> Component.literal("Gave " + count + " [" + Item.nameOf(ResourceLocationArgument.getId(c, "item")) + "] to " + player.getName()), true);
        return 1;
    }

    private int teleport(CommandContext<CommandSourceStack> c, float yaw, float pitch) {
        BlockPos pos = c.getArgument("pos", BlockPos.class);
        player.position = new Vec3(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        player.yaw = yaw;
        player.pitch = pitch;
        c.getSource().sendSuccess(() -> Component.literal("Teleported " + player.getName() + " to " + player.position), true);
        return 1;
    }

    private static <T> T lookup(IForgeRegistry<T> registry, CommandContext<CommandSourceStack> c, String argument) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.getId(c, argument);
        T value = registry.getValue(id);
        if (value == null) throw new CommandSyntaxException("Unknown " + argument + " '" + id + "'");
        return value;
    }
}
