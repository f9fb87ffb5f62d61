// Stand-in for Brigadier's IntegerArgumentType: a whole number, range-checked.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer() { return integer(Integer.MIN_VALUE, Integer.MAX_VALUE); }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        return number(reader, "Integer", Integer::valueOf, min, max);
    }

    /** Reads a word as a number of the given kind within [min, max]; errors point at its start. */
    static <N extends Comparable<N>> N number(StringReader reader, String kind, Function<String, N> parser, N min, N max)
            throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readWord();
        reader.setCursor(start);
        if (word.isEmpty()) throw reader.error("Expected " + kind.toLowerCase());
        N value;
        try {
            // Brigadier reads only digits, '.' and '-' and stops at the first other character,
            // while this reads the whole word, so '+5' passes here and '5x' fails as invalid.
            if (!word.matches("[0-9.+-]+")) throw new NumberFormatException();
            value = parser.apply(word);
        } catch (NumberFormatException e) {
            throw reader.error("Invalid " + kind.toLowerCase() + " '" + word + "'");
        }
        if (value.compareTo(min) < 0) throw reader.error(kind + " must not be less than " + min + ", found " + value);
        if (value.compareTo(max) > 0) throw reader.error(kind + " must not be more than " + max + ", found " + value);
        reader.setCursor(start + word.length());
        return value;
    }
}
