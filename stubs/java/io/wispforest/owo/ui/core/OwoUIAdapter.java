// Stand-in for owo-lib's OwoUIAdapter: the root component filling a screen, its layout, drawing, hover and clicks.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.base.BaseComponent;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class OwoUIAdapter<R extends ParentComponent> {
    public final R rootComponent;
    private final Screen screen;

    private OwoUIAdapter(Screen screen, R rootComponent) {
        this.screen = screen;
        this.rootComponent = rootComponent;
    }

    public static <R extends ParentComponent> OwoUIAdapter<R> create(Screen screen, BiFunction<Sizing, Sizing, R> rootFactory) {
        return new OwoUIAdapter<>(screen, rootFactory.apply(Sizing.fill(100), Sizing.fill(100)));
    }

    /** Lays the tree out on the screen's size. */
    public void inflateAndMount() {
        rootComponent.inflate(screen.width, screen.height);
        rootComponent.mount(0, 0);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        OwoUIDrawContext ctx = OwoUIDrawContext.of(graphics);
        updateHover(rootComponent, mouseX, mouseY);
        rootComponent.draw(ctx, mouseX, mouseY, partialTicks, partialTicks);
        for (BaseComponent c = childAt(rootComponent, mouseX, mouseY); c != null; c = c.parent()) {
            if (c.tooltip() != null) {
                ctx.drawTooltip(Minecraft.getInstance().font, mouseX, mouseY, List.of(c.tooltip().getString()));
                break;
            }
        }
    }

    /** Offers the click to the deepest component under the pointer, then to its parents until one takes it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        updateHover(rootComponent, mouseX, mouseY);
        for (BaseComponent c = childAt(rootComponent, mouseX, mouseY); c != null; c = c.parent()) {
            if (c.onMouseDown(mouseX - c.x(), mouseY - c.y(), button)) return true;
        }
        return false;
    }

    private static void updateHover(BaseComponent c, double mouseX, double mouseY) {
        c.updateHovered(c.isInBoundingBox(mouseX, mouseY));
        for (BaseComponent child : c.children()) updateHover(child, mouseX, mouseY);
    }

    /** The deepest component under the point, the last-drawn (topmost) child first; null when none. */
    public static BaseComponent childAt(BaseComponent c, double x, double y) {
        List<BaseComponent> children = c.children();
        for (int i = children.size() - 1; i >= 0; i--) {
            BaseComponent hit = childAt(children.get(i), x, y);
            if (hit != null) return hit;
        }
        return c.isInBoundingBox(x, y) ? c : null;
    }
}
