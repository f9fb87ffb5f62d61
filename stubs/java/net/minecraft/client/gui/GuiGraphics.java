// Stand-in for Minecraft's GuiGraphics: paints fills, text and textures into a BufferedImage through the pose stack.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class GuiGraphics {
    /** The GuiGraphics last created: where BufferUploader paints. */
    private static GuiGraphics current;

    private final BufferedImage image;
    private final Graphics2D g;
    private final PoseStack pose;

    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
        this.pose = new PoseStack();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        g.setComposite(AlphaComposite.SrcOver);
        current = this;
    }

    /** Another view on the same picture and pose stack (owo's draw context wraps the game's). */
    protected GuiGraphics(GuiGraphics other) {
        this.image = other.image;
        this.g = other.g;
        this.pose = other.pose;
        current = this;
    }

    public static GuiGraphics current() { return current; }

    /**
     * The image's width; in Minecraft this is the window's GUI-scaled width.
     */
    public int guiWidth() { return image.getWidth(); }

    /**
     * The image's height; in Minecraft this is the window's GUI-scaled height.
     */
    public int guiHeight() { return image.getHeight(); }

    public PoseStack pose() { return pose; }

    private Graphics2D transformed() {
        Matrix4f m = pose.last().pose();
        g.setTransform(new AffineTransform(snap(m.m00()), snap(m.m01()), snap(m.m10()), snap(m.m11()), snap(m.m30()), snap(m.m31())));
        return g;
    }

    /** Drops float noise (cos 90° is not quite 0), so right-angle turns land on whole pixels. */
    private static double snap(float v) {
        double r = Math.rint(v);
        return Math.abs(v - r) < 1e-5 ? r : v;
    }

    /** Fills the rectangle between the two corners (second corner excluded), alpha-blended. */
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        if (x1 > x2) { int t = x1; x1 = x2; x2 = t; }
        if (y1 > y2) { int t = y1; y1 = y2; y2 = t; }
        Graphics2D t = transformed();
        t.setColor(new Color(argb, true));
        t.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Draws text with its top-left at x, y; a colour without alpha is opaque. Returns the x after the text. */
    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) paintText(font, text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        paintText(font, text, x, y, color);
        return x + font.width(text) + (shadow ? 1 : 0);
    }

    private void paintText(Font font, String text, int x, int y, int argb) {
        if (font.metrics() == null) return;
        Graphics2D t = transformed();
        t.setFont(font.awt);
        t.setColor(new Color(argb, true));
        t.drawString(text, x, y + 8 - font.metrics().getDescent());
    }

    /** Draws the w×h region at u, v of a texture of texW×texH texels, scaled onto the texture's real size. */
    public void blit(ResourceLocation id, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        DynamicTexture tex = Minecraft.getInstance().getTextureManager().getTexture(id);
        if (tex == null) { // the game's missing texture: magenta and black
            fill(x, y, x + w, y + h, 0xFF000000);
            fill(x, y, x + w / 2, y + h / 2, 0xFFF800F8);
            fill(x + w / 2, y + h / 2, x + w, y + h, 0xFFF800F8);
            return;
        }
        NativeImage n = tex.getPixels();
        BufferedImage src = new BufferedImage(n.getWidth(), n.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int py = 0; py < n.getHeight(); py++) {
            for (int px = 0; px < n.getWidth(); px++) {
                int c = n.getPixelRGBA(px, py); // ABGR → ARGB
                src.setRGB(px, py, c & 0xFF00FF00 | (c & 0xFF) << 16 | (c >> 16) & 0xFF);
            }
        }
        int sx1 = Math.round(u / texW * n.getWidth()), sx2 = Math.round((u + w) / texW * n.getWidth());
        int sy1 = Math.round(v / texH * n.getHeight()), sy2 = Math.round((v + h) / texH * n.getHeight());
        transformed().drawImage(src, x, y, x + w, y + h, sx1, sy1, sx2, sy2, null);
    }

    /** Blends one ARGB pixel at device coordinates (no pose), as the vertex uploader needs. */
    public void blendPixel(int x, int y, int argb) {
        if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) return;
        int sa = argb >>> 24;
        if (sa == 0) return;
        int d = image.getRGB(x, y), da = d >>> 24;
        int oa = sa + da * (255 - sa) / 255;
        int out = oa << 24;
        for (int sh = 0; sh <= 16; sh += 8) {
            int s = argb >> sh & 0xFF, dc = d >> sh & 0xFF;
            out |= (oa == 0 ? 0 : (s * sa + dc * da * (255 - sa) / 255) / oa) << sh;
        }
        image.setRGB(x, y, out);
    }
}
