// Stand-in for Brigadier's ArgumentType: reads its value from the words left in the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Deque;

@FunctionalInterface
public interface ArgumentType<T> {
    T parse(Deque<String> words) throws CommandSyntaxException;

    static String next(Deque<String> words, String expected) throws CommandSyntaxException {
        if (words.isEmpty() || words.peek().isEmpty()) throw new CommandSyntaxException("Expected " + expected);
        return words.pop();
    }
}
