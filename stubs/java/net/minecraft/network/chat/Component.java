// Stand-in for Minecraft's chat Component: literal and translatable text resolved from the lang files.
package net.minecraft.network.chat;

public interface Component {

    /** The text as a player reads it, translation keys resolved. */
    String getString();

    /** ARGB-less RGB colour of this text, or -1 when it has none. */
    int getColor();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
