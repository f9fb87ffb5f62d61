// Stand-in for owo-lib's BaseComponent: position, size, sizing, positioning, tooltip and mouse events of a UI component.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.ParentComponent;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.event.MouseDown;
import io.wispforest.owo.ui.event.MouseEnter;
import io.wispforest.owo.ui.event.MouseLeave;
import io.wispforest.owo.util.EventSource;

import java.util.List;

import net.minecraft.network.chat.Component;

public abstract class BaseComponent {
    protected ParentComponent parent;
    protected int x, y, width, height;
    protected Sizing horizontalSizing = Sizing.content(), verticalSizing = Sizing.content();
    protected Positioning positioning = Positioning.layout();
    /**
     * The cursor style is stored but never read in this stub, while owo-lib switches the window's
     * cursor to the hovered component's style.
     */
    protected CursorStyle cursorStyle = CursorStyle.POINTER;
    protected Component tooltip;
    private boolean hovered;
    private final EventSource<MouseDown> mouseDown = new EventSource<>();
    private final EventSource<MouseEnter> mouseEnter = new EventSource<>();
    private final EventSource<MouseLeave> mouseLeave = new EventSource<>();

    public abstract void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta);

    public int x() { return x; }

    public int y() { return y; }

    public int width() { return width; }

    public int height() { return height; }

    public ParentComponent parent() { return parent; }

    public void setParent(ParentComponent parent) { this.parent = parent; }

    public List<BaseComponent> children() { return List.of(); }

    public BaseComponent sizing(Sizing horizontal, Sizing vertical) {
        this.horizontalSizing = horizontal;
        this.verticalSizing = vertical;
        return this;
    }

    public BaseComponent positioning(Positioning positioning) {
        this.positioning = positioning;
        return this;
    }

    public Positioning positioning() { return positioning; }

    public BaseComponent cursorStyle(CursorStyle style) {
        this.cursorStyle = style;
        return this;
    }

    public BaseComponent tooltip(Component tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public Component tooltip() { return tooltip; }

    public EventSource<MouseDown> mouseDown() { return mouseDown; }

    public EventSource<MouseEnter> mouseEnter() { return mouseEnter; }

    public EventSource<MouseLeave> mouseLeave() { return mouseLeave; }

    // === Layout: inflate decides the size within the parent's space, mount the position ===

    public void inflate(int spaceWidth, int spaceHeight) {
        width = horizontalSizing.size(spaceWidth, contentWidth());
        height = verticalSizing.size(spaceHeight, contentHeight());
    }

    /**
     * Returning 0 gives content-sized components a width of zero here, whereas owo-lib's base
     * component throws for content sizing it does not support.
     */
    protected int contentWidth() { return 0; }

    protected int contentHeight() { return 0; }

    public void mount(int x, int y) {
        this.x = x;
        this.y = y;
    }

    // === Input ===

    public boolean isInBoundingBox(double px, double py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    /** Offers a click (coordinates relative to the component); true when a listener takes it. */
    public boolean onMouseDown(double mouseX, double mouseY, int button) {
        boolean taken = false;
        for (MouseDown l : mouseDown.listeners()) taken |= l.onMouseDown(mouseX, mouseY, button);
        return taken;
    }

    /** Fires mouseEnter / mouseLeave when the hover state changes. */
    public void updateHovered(boolean now) {
        if (now == hovered) return;
        hovered = now;
        if (now) mouseEnter.listeners().forEach(MouseEnter::onMouseEnter);
        else mouseLeave.listeners().forEach(MouseLeave::onMouseLeave);
    }
}
