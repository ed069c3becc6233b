// Stand-in for Brigadier's StringArgumentType: a single unquoted word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType {

    public static ArgumentType<String> word() {
        return words -> {
            String word = ArgumentType.next(words, "string");
            if (!word.matches("[0-9A-Za-z_.+-]+")) throw new CommandSyntaxException("Invalid unquoted string '" + word + "'");
            return word;
        };
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
