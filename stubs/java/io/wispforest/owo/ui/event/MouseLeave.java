// Stand-in for owo-lib's MouseLeave event: the pointer left the component.
package io.wispforest.owo.ui.event;

@FunctionalInterface
public interface MouseLeave {
    void onMouseLeave();
}
