// Stand-in for owo-lib's BaseOwoScreen: a screen whose content is a component tree built by the subclass.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.ParentComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class BaseOwoScreen<R extends ParentComponent> extends Screen {
    protected OwoUIAdapter<R> uiAdapter;

    protected BaseOwoScreen(Component title) { super(title); }

    protected BaseOwoScreen() { this(Component.literal("")); }

    protected abstract OwoUIAdapter<R> createAdapter();

    protected abstract void build(R rootComponent);

    @Override
    protected void init() {
        if (uiAdapter == null) {
            uiAdapter = createAdapter();
            build(uiAdapter.rootComponent);
        }
        uiAdapter.inflateAndMount();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        if (uiAdapter != null) uiAdapter.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return uiAdapter != null && uiAdapter.mouseClicked(mouseX, mouseY, button) || super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public List<String> labelTexts() {
        List<String> texts = new ArrayList<>();
        if (uiAdapter != null) collect(uiAdapter.rootComponent, texts);
        return texts;
    }

    private static void collect(BaseComponent c, List<String> texts) {
        if (c instanceof LabelComponent label) texts.add(label.text().getString());
        for (BaseComponent child : c.children()) collect(child, texts);
    }
}
