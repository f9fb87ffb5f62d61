// Stand-in for Brigadier's StringReader: a cursor over the command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.IntPredicate;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }

    public int getCursor() { return cursor; }

    public void setCursor(int cursor) { this.cursor = cursor; }

    public boolean canRead() { return cursor < string.length(); }

    public char peek() { return string.charAt(cursor); }

    /** Reads while the characters match (maybe none). */
    public String readWhile(IntPredicate ok) {
        int start = cursor;
        while (canRead() && ok.test(peek())) cursor++;
        return string.substring(start, cursor);
    }

    /** Reads up to the next space or the end. */
    public String readWord() { return readWhile(c -> c != ' '); }

    public CommandSyntaxException error(String problem) { return new CommandSyntaxException(problem, string, cursor); }
}
