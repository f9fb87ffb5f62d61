// Stand-in for owo-lib's MouseEnter event: the pointer came over the component.
package io.wispforest.owo.ui.event;

@FunctionalInterface
public interface MouseEnter {
    void onMouseEnter();
}
