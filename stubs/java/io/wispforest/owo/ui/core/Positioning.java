// Stand-in for owo-lib's Positioning: placed by the layout, or at a percentage of the parent's free space.
package io.wispforest.owo.ui.core;

public record Positioning(Type type, int x, int y) {
    public enum Type { LAYOUT, RELATIVE }

    public static Positioning layout() { return new Positioning(Type.LAYOUT, 0, 0); }

    public static Positioning relative(int xPercent, int yPercent) { return new Positioning(Type.RELATIVE, xPercent, yPercent); }
}
