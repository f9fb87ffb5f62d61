// Stand-in for Brigadier's CommandDispatcher: holds the command tree, runs a line and completes its last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.TreeSet;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null, null);

    public void register(LiteralArgumentBuilder<S> command) { root.addChild(command.build()); }

    /** Runs a line given without its leading "/"; words are separated by single spaces. */
    public int execute(String line, S source) throws CommandSyntaxException {
        CommandContext<S> ctx = new CommandContext<>(source);
        CommandNode<S> node = walk(line, ctx);
        if (node.command() == null) throw new CommandSyntaxException("Incomplete command", line, line.length());
        return node.command().run(ctx);
    }

    /** Sorted texts that may replace the line's last word (the one being typed); none if the words before it fail. */
    public List<String> completions(String line, S source) {
        int space = line.lastIndexOf(' ');
        String typed = line.substring(space + 1);
        CommandContext<S> ctx = new CommandContext<>(source);
        TreeSet<String> out = new TreeSet<>();
        try {
            for (CommandNode<S> child : walk(line.substring(0, Math.max(space, 0)), ctx).children().values()) {
                if (!child.requirement().test(source)) continue;
                if (child.type() == null && child.name().startsWith(typed)) out.add(child.name());
                if (child.suggestions() != null) {
                    out.addAll(child.suggestions().getSuggestions(ctx, new SuggestionsBuilder(typed)).join().texts());
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            // words before it that do not parse, or a failing provider: nothing more to offer
        }
        return List.copyOf(out);
    }

    private CommandNode<S> walk(String line, CommandContext<S> ctx) throws CommandSyntaxException {
        StringReader r = new StringReader(line);
        CommandNode<S> node = root;
        while (r.canRead()) {
            if (node != root) r.setCursor(r.getCursor() + 1); // the space after the previous word
            node = child(node, r, ctx);
        }
        return node;
    }

    /** The child matching the word at the cursor: a literal first, else the first argument that parses. */
    private CommandNode<S> child(CommandNode<S> node, StringReader r, CommandContext<S> ctx) throws CommandSyntaxException {
        int start = r.getCursor();
        CommandNode<S> literal = node.children().get(r.readWord());
        if (literal != null && literal.type() == null && literal.requirement().test(ctx.getSource())) return literal;
        CommandSyntaxException error = null;
        // Arguments are tried in insertion order and the first that parses wins, whereas Brigadier
        // parses every match and keeps the best.
        for (CommandNode<S> c : node.children().values()) {
            if (c.type() == null || !c.requirement().test(ctx.getSource())) continue;
            r.setCursor(start);
            try {
                Object value = c.type().parse(r);
                if (r.canRead() && r.peek() != ' ') throw r.error("Expected whitespace to end one argument, but found trailing data");
                ctx.putArgument(c.name(), value);
                return c;
            } catch (CommandSyntaxException e) {
                if (error == null) error = e;
            }
        }
        if (error != null) throw error;
        throw r.error("Unknown command");
    }
}
