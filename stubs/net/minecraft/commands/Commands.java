// Stand-in for the game's Commands: the server's dispatcher, node builders, and running a typed command.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;

public class Commands {

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static ArgumentBuilder<CommandSourceStack> literal(String name) { return ArgumentBuilder.literal(name); }
    public static ArgumentBuilder<CommandSourceStack> m_82127_(String name) { return literal(name); }
    public static <T> ArgumentBuilder<CommandSourceStack> argument(String name, ArgumentType<T> type) { return ArgumentBuilder.argument(name, type); }
    public static <T> ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<T> type) { return argument(name, type); }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs the command (without its slash); errors go to the source as the game reports them. */
    public void performCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            // Only the message is sent here; the game also echoes the typed command up to the
            // error, marked <--[HERE].
            source.sendFailure(Component.literal("§c" + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            source.sendFailure(Component.literal("§cAn unexpected error occurred trying to execute that command"));
        }
    }
}
