// Stand-in for owo-lib's LabelComponent: text in its component's colour, wrapped at a maximum width.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class LabelComponent extends BaseComponent {
    private final Component text;
    private int maxWidth = Integer.MAX_VALUE;
    private List<String> lines = List.of();

    protected LabelComponent(Component text) { this.text = text; }

    public Component text() { return text; }

    public LabelComponent maxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    @Override
    public void inflate(int spaceWidth, int spaceHeight) {
        // The text is flattened with getString, so styles on parts of it are lost and one colour
        // is used, whereas owo-lib wraps and draws the styled text.
        lines = wrap(Minecraft.getInstance().font, text.getString(), maxWidth);
        super.inflate(spaceWidth, spaceHeight);
    }

    @Override
    protected int contentWidth() {
        Font font = Minecraft.getInstance().font;
        int w = 0;
        for (String l : lines) w = Math.max(w, font.width(l));
        return w;
    }

    @Override
    protected int contentHeight() { return lines.size() * Minecraft.getInstance().font.lineHeight; }

    @Override
    public void draw(OwoUIDrawContext context, int mouseX, int mouseY, float partialTicks, float delta) {
        Font font = Minecraft.getInstance().font;
        int color = text.getColor() == -1 ? 0xFFFFFF : text.getColor();
        for (int i = 0; i < lines.size(); i++) {
            context.drawString(font, lines.get(i), x, y + i * font.lineHeight, color, false);
        }
    }

    /** Greedy word wrap; a word wider than the limit is cut between characters. */
    static List<String> wrap(Font font, String text, int max) {
        List<String> out = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                String joined = line.length() == 0 ? word : line + " " + word;
                if (font.width(joined) <= max) { line.setLength(0); line.append(joined); continue; }
                if (line.length() > 0) out.add(line.toString());
                line.setLength(0);
                while (font.width(word) > max && word.length() > 1) {
                    int n = 1;
                    while (n < word.length() && font.width(word.substring(0, n + 1)) <= max) n++;
                    out.add(word.substring(0, n));
                    word = word.substring(n);
                }
                line.append(word);
            }
            out.add(line.toString());
        }
        return out;
    }
}
