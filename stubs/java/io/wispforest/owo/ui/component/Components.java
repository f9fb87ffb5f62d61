// Stand-in for owo-lib's Components: factories of basic components.
package io.wispforest.owo.ui.component;

import net.minecraft.network.chat.Component;

public final class Components {
    private Components() {}

    public static LabelComponent label(Component text) { return new LabelComponent(text); }
}
