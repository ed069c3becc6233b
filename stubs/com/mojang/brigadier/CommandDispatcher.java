// Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument nodes, parsed word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = ArgumentBuilder.literal("");

    /** A literal registered again under the same name replaces the earlier one. */
    public void register(ArgumentBuilder<S> command) {
        // Brigadier instead merges a same-named literal into the existing node, keeping both sets
        // of children.
        root.children.removeIf(child -> child.name.equals(command.name));
        root.children.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        // Splits on single spaces with no quoting, unlike Brigadier's reader, which accepts quoted
        // strings.
        ArgumentBuilder<S> node = walk(new ArrayDeque<>(Arrays.asList(input.split(" ", -1))), context);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error\n" + input + "<--[HERE]");
        return node.command.run(context);
    }

    /** Suggestions for the last (partial) word of the input. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        Deque<String> words = new ArrayDeque<>(Arrays.asList(input.split(" ", -1)));
        String partial = words.removeLast();
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = words.isEmpty() ? root : walk(words, context);
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S> child : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null && child.name.startsWith(partial)) result.add(child.name);
            if (child.type != null && child.suggestions != null)
                result.addAll(child.suggestions.getSuggestions(context, new SuggestionsBuilder(partial)).join());
        }
        return result;
    }

    private ArgumentBuilder<S> walk(Deque<String> words, CommandContext<S> context) throws CommandSyntaxException {
        String input = String.join(" ", words);
        ArgumentBuilder<S> node = root;
        while (!words.isEmpty()) {
            ArgumentBuilder<S> next = null;
            CommandSyntaxException error = null;
            // The first accepting child wins in registration order; Brigadier parses every
            // relevant child and keeps the best result.
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(context.getSource())) continue;
                if (child.type == null) {
                    if (child.name.equals(words.peek())) { words.pop(); next = child; break; }
                    continue;
                }
                Deque<String> trial = new ArrayDeque<>(words);
                try {
                    context.arguments.put(child.name, child.type.parse(trial));
                    words.clear(); words.addAll(trial); next = child; break;
                } catch (CommandSyntaxException e) { error = e; }
            }
            if (next == null) {
                if (error != null) throw error;
                throw new CommandSyntaxException((node == root ? "Unknown or incomplete command" : "Incorrect argument for command")
                        + ", see below for error\n" + input + "<--[HERE]");
            }
            node = next;
        }
        return node;
    }
}
