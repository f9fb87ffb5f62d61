// Stand-in for Brigadier's CommandNode: one literal (type null) or argument in the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public record CommandNode<S>(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command,
        SuggestionProvider<S> suggestions, Map<String, CommandNode<S>> children) {
    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
        this(name, type, requirement, command, suggestions, new LinkedHashMap<>());
    }

    /**
     * A child whose name is already present replaces the old one here, while Brigadier merges
     * their commands and children.
     */
    public void addChild(CommandNode<S> child) { children.put(child.name(), child); }
}
