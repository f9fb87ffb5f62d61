// Stand-in for owo-lib's FlowLayout: children in a column or row, with padding, gap, surface and alignment.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.ParentComponent;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

public class FlowLayout extends ParentComponent {
    public enum Algorithm { VERTICAL, HORIZONTAL }

    private final Algorithm algorithm;
    private Insets padding = Insets.none();
    private int gap;
    private Surface surface = (ctx, c) -> {};
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;
    private VerticalAlignment verticalAlignment = VerticalAlignment.TOP;
    /** Size of the laid-out children along the flow (gaps included), set by inflate. */
    private int flowLength;

    protected FlowLayout(Sizing horizontal, Sizing vertical, Algorithm algorithm) {
        this.algorithm = algorithm;
        sizing(horizontal, vertical);
    }

    public FlowLayout child(BaseComponent child) {
        addChild(child);
        return this;
    }

    public FlowLayout padding(Insets padding) {
        this.padding = padding;
        return this;
    }

    public FlowLayout gap(int gap) {
        this.gap = gap;
        return this;
    }

    public FlowLayout surface(Surface surface) {
        this.surface = surface;
        return this;
    }

    public FlowLayout horizontalAlignment(HorizontalAlignment alignment) {
        this.horizontalAlignment = alignment;
        return this;
    }

    public FlowLayout verticalAlignment(VerticalAlignment alignment) {
        this.verticalAlignment = alignment;
        return this;
    }

    private static boolean inFlow(BaseComponent c) { return c.positioning().type() == Positioning.Type.LAYOUT; }

    @Override
    public void inflate(int spaceWidth, int spaceHeight) {
        boolean vertical = algorithm == Algorithm.VERTICAL;
        int ownW = horizontalSizing.isContent() ? -1 : horizontalSizing.size(spaceWidth, 0);
        int ownH = verticalSizing.isContent() ? -1 : verticalSizing.size(spaceHeight, 0);
        int innerW = (ownW < 0 ? spaceWidth : ownW) - padding.horizontal();
        int innerH = (ownH < 0 ? spaceHeight : ownH) - padding.vertical();
        int along = 0, across = 0, n = 0;
        for (BaseComponent c : children) {
            c.inflate(innerW, innerH);
            if (!inFlow(c)) continue;
            n++;
            along += vertical ? c.height() : c.width();
            across = Math.max(across, vertical ? c.width() : c.height());
        }
        flowLength = along + gap * Math.max(0, n - 1);
        width = ownW >= 0 ? ownW : (vertical ? across : flowLength) + padding.horizontal();
        height = ownH >= 0 ? ownH : (vertical ? flowLength : across) + padding.vertical();
    }

    @Override
    public void mount(int x, int y) {
        super.mount(x, y);
        int ix = x + padding.left(), iy = y + padding.top();
        int iw = width - padding.horizontal(), ih = height - padding.vertical();
        boolean vertical = algorithm == Algorithm.VERTICAL;
        int cursor = vertical ? iy + verticalAlignment.align(flowLength, ih) : ix + horizontalAlignment.align(flowLength, iw);
        for (BaseComponent c : children) {
            if (!inFlow(c)) { // relative: a percentage of the free space, taking no room in the flow
                Positioning p = c.positioning();
                c.mount(ix + (iw - c.width()) * p.x() / 100, iy + (ih - c.height()) * p.y() / 100);
            } else if (vertical) {
                c.mount(ix + horizontalAlignment.align(c.width(), iw), cursor);
                cursor += c.height() + gap;
            } else {
                c.mount(cursor, iy + verticalAlignment.align(c.height(), ih));
                cursor += c.width() + gap;
            }
        }
    }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        surface.draw(context, this);
        // Children are drawn without clipping here, while owo-lib's parent components clip their
        // children to their bounds by default.
        for (BaseComponent c : children) c.draw(context, mouseX, mouseY, partialTicks, delta);
    }
}
