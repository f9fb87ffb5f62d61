// Stand-in for owo-lib's VerticalAlignment.
package io.wispforest.owo.ui.core;

public enum VerticalAlignment {
    TOP, CENTER, BOTTOM;

    /** Offset of something of that size within the span. */
    public int align(int size, int span) {
        return this == TOP ? 0 : this == CENTER ? (span - size) / 2 : span - size;
    }
}
