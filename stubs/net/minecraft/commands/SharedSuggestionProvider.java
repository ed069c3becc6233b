// Stand-in for the game's SharedSuggestionProvider: suggests the ids that start with what was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import net.minecraft.resources.ResourceLocation;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {

    static CompletableFuture<List<String>> suggestResource(Iterable<ResourceLocation> ids, SuggestionsBuilder builder) {
        for (ResourceLocation id : ids) {
            // Only the full id is matched, so typing sto suggests nothing, while the game also
            // matches the paths of minecraft ids.
            if (id.toString().startsWith(builder.getRemaining())) builder.suggest(id.toString());
        }
        return builder.buildFuture();
    }

    static CompletableFuture<List<String>> m_82926_(Iterable<ResourceLocation> ids, SuggestionsBuilder builder) { return suggestResource(ids, builder); }
    static CompletableFuture<List<String>> suggestResource(Stream<ResourceLocation> ids, SuggestionsBuilder builder) { return suggestResource(ids::iterator, builder); }
    static CompletableFuture<List<String>> m_82957_(Stream<ResourceLocation> ids, SuggestionsBuilder builder) { return suggestResource(ids, builder); }
}
