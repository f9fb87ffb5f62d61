// Stand-in for owo-lib's Surface: what a container paints under its children.
package io.wispforest.owo.ui.core;

@FunctionalInterface
public interface Surface {
    void draw(OwoUIDrawContext context, ParentComponent component);

    static Surface flat(int argb) {
        return (ctx, c) -> ctx.fill(c.x(), c.y(), c.x() + c.width(), c.y() + c.height(), argb);
    }

    static Surface outline(int argb) {
        return (ctx, c) -> ctx.drawRectOutline(c.x(), c.y(), c.width(), c.height(), argb);
    }

    default Surface and(Surface then) {
        return (ctx, c) -> {
            draw(ctx, c);
            then.draw(ctx, c);
        };
    }
}
