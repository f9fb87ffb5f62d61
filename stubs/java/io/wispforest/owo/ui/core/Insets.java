// Stand-in for owo-lib's Insets: padding on the four sides.
package io.wispforest.owo.ui.core;

public record Insets(int top, int bottom, int left, int right) {
    public static Insets of(int all) { return new Insets(all, all, all, all); }

    public static Insets none() { return of(0); }

    public int horizontal() { return left + right; }

    public int vertical() { return top + bottom; }
}
