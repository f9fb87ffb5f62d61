// Stand-in for Minecraft's SharedSuggestionProvider: suggestion helpers for command arguments.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import net.minecraft.resources.ResourceLocation;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    /** Suggests the ids whose full text, or whose path, starts with the word being typed. */
    static CompletableFuture<Suggestions> suggestResource(Stream<ResourceLocation> ids, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        ids.filter(id -> id.toString().startsWith(typed) || id.getPath().startsWith(typed))
                .forEach(id -> builder.suggest(id.toString()));
        return builder.buildFuture();
    }
}
