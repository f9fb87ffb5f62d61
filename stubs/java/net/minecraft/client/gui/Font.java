// Stand-in for Minecraft's Font: a small AWT sans-serif font, 9 px per line.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
    public final int lineHeight = 9;
    final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private FontMetrics metrics;
    private boolean noFonts;

    public int width(String text) {
        FontMetrics m = metrics();
        return m == null ? 5 * text.length() : m.stringWidth(text);
    }

    /** Null when the machine has no usable font: text is then measured roughly and not drawn. */
    FontMetrics metrics() {
        if (metrics == null && !noFonts) {
            try {
                metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);
            } catch (Throwable e) {
                noFonts = true;
            }
        }
        return metrics;
    }
}
