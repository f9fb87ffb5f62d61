// Stand-in for owo-lib's MouseDown event: true when the listener takes the click.
package io.wispforest.owo.ui.event;

@FunctionalInterface
public interface MouseDown {
    boolean onMouseDown(double mouseX, double mouseY, int button);
}
