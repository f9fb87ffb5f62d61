// Stand-in for Mojang's RenderSystem: GL state calls, which do nothing in the AWT renderer.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    private RenderSystem() {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void setShader(Supplier<?> shader) {}
}
