// Stand-in for Minecraft's Screen: sized by init, ticked, rendered, clicked and closed by the game.
package net.minecraft.client.gui.screens;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    /** Called by Minecraft.setScreen with the GUI size. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {}

    public void tick() {}

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}

    public void removed() {}

    public void onClose() { Minecraft.getInstance().setScreen(null); }

    public boolean isPauseScreen() { return true; }

    public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape (256) always closes here; Minecraft first checks shouldCloseOnEsc.
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return false;
    }

    /** Stand-in only: the texts of the screen's labels, which the game prints when it opens. */
    public List<String> labelTexts() { return List.of(); }
}
