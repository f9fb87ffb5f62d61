// Stand-in for owo-lib's Containers: factories of flow layouts.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Sizing;

public final class Containers {
    private Containers() {}

    public static FlowLayout verticalFlow(Sizing horizontal, Sizing vertical) {
        return new FlowLayout(horizontal, vertical, FlowLayout.Algorithm.VERTICAL);
    }

    public static FlowLayout horizontalFlow(Sizing horizontal, Sizing vertical) {
        return new FlowLayout(horizontal, vertical, FlowLayout.Algorithm.HORIZONTAL);
    }
}
