// Stand-in for owo-lib's HorizontalAlignment.
package io.wispforest.owo.ui.core;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT;

    /** Offset of something of that size within the span. */
    public int align(int size, int span) {
        return this == LEFT ? 0 : this == CENTER ? (span - size) / 2 : span - size;
    }
}
