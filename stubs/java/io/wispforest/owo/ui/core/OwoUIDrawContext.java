// Stand-in for owo-lib's OwoUIDrawContext: the game's GuiGraphics plus outline and tooltip helpers.
package io.wispforest.owo.ui.core;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public class OwoUIDrawContext extends GuiGraphics {
    private OwoUIDrawContext(GuiGraphics graphics) { super(graphics); }

    public static OwoUIDrawContext of(GuiGraphics graphics) {
        return graphics instanceof OwoUIDrawContext o ? o : new OwoUIDrawContext(graphics);
    }

    public void drawRectOutline(int x, int y, int w, int h, int argb) {
        fill(x, y, x + w, y + 1, argb);
        fill(x, y + h - 1, x + w, y + h, argb);
        fill(x, y + 1, x + 1, y + h - 1, argb);
        fill(x + w - 1, y + 1, x + w, y + h - 1, argb);
    }

    /** A game-like tooltip box next to the pointer, kept on screen. */
    public void drawTooltip(Font font, int mouseX, int mouseY, List<String> lines) {
        int w = 0;
        for (String l : lines) w = Math.max(w, font.width(l));
        int h = lines.size() * 10 - 2;
        // A tooltip that would pass the right edge is slid left and can cover the pointer, whereas
        // the game's tooltips flip to the pointer's left.
        int x = Math.min(mouseX + 12, guiWidth() - w - 4), y = Math.max(4, Math.min(mouseY - 12, guiHeight() - h - 4));
        fill(x - 3, y - 3, x + w + 3, y + h + 3, 0xF0100010);
        drawRectOutline(x - 3, y - 3, w + 6, h + 6, 0x505000FF);
        for (int i = 0; i < lines.size(); i++) drawString(font, lines.get(i), x, y + 10 * i, 0xFFFFFF, true);
    }
}
