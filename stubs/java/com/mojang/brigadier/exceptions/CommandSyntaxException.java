// Stand-in for Brigadier's CommandSyntaxException: a bad command line, with where it went wrong.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /** Message: "problem at position N: ...last 10 chars before N<--[HERE]". */
    public CommandSyntaxException(String problem, String input, int cursor) {
        super(problem + " at position " + cursor + ": " + (cursor > 10 ? "..." : "")
                + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]");
    }
}
