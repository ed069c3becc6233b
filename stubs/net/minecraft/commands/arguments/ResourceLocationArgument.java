// Stand-in for the game's ResourceLocationArgument: an id such as minecraft:stone (namespace defaults to minecraft).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument {

    public static ArgumentType<ResourceLocation> id() {
        return words -> {
            String word = ArgumentType.next(words, "id");
            try {
                return new ResourceLocation(word);
            } catch (IllegalArgumentException e) {
                throw new CommandSyntaxException("Invalid ID");
            }
        };
    }
    public static ArgumentType<ResourceLocation> m_106984_() { return id(); }

    public static ResourceLocation getId(CommandContext<?> context, String name) { return context.getArgument(name, ResourceLocation.class); }
    public static ResourceLocation m_107011_(CommandContext<?> context, String name) { return getId(context, name); }
}
