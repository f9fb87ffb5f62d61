// Stand-in for Minecraft's GameRenderer: only the shader getter named by RenderSystem.setShader.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Returns a plain string; Minecraft returns a ShaderInstance.
     */
    public static Object getPositionColorShader() { return "position_color"; }
}
