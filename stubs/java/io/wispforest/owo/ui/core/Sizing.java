// Stand-in for owo-lib's Sizing: fit the content, a fixed size, or a percentage of the parent's space.
package io.wispforest.owo.ui.core;

public final class Sizing {
    public enum Method { CONTENT, FIXED, FILL }

    public final Method method;
    public final int value;

    private Sizing(Method method, int value) {
        this.method = method;
        this.value = value;
    }

    public static Sizing content() { return new Sizing(Method.CONTENT, 0); }

    public static Sizing fixed(int pixels) { return new Sizing(Method.FIXED, pixels); }

    public static Sizing fill(int percent) { return new Sizing(Method.FILL, percent); }

    public boolean isContent() { return method == Method.CONTENT; }

    /** The size given the parent's space and the content's size. */
    public int size(int space, int content) {
        return switch (method) {
            case CONTENT -> content;
            case FIXED -> value;
            // Truncates 50% of 25 to 12; owo-lib rounds to 13.
            case FILL -> space * value / 100;
        };
    }
}
