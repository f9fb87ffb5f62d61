// Stand-in for Mojang's BufferUploader: rasterises a triangle fan into the GuiGraphics being rendered.
package com.mojang.blaze3d.vertex;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public final class BufferUploader {
    private BufferUploader() {}

    /**
     * Draws every mesh as a triangle fan into GuiGraphics.current(), whatever its mode, and does
     * nothing without one, where Mojang's version sends the buffer to the GPU.
     */
    public static void drawWithShader(MeshData mesh) {
        GuiGraphics target = GuiGraphics.current();
        List<float[]> v = mesh.vertices();
        if (target == null) return;
        for (int i = 1; i + 1 < v.size(); i++) triangle(target, v.get(0), v.get(i), v.get(i + 1));
    }

    /** Pixel centres inside the triangle get the colour interpolated from its three vertices. */
    private static void triangle(GuiGraphics g, float[] a, float[] b, float[] c) {
        float area = (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]);
        if (area == 0) return;
        int x0 = (int) Math.floor(Math.min(a[0], Math.min(b[0], c[0])));
        int x1 = (int) Math.ceil(Math.max(a[0], Math.max(b[0], c[0])));
        int y0 = (int) Math.floor(Math.min(a[1], Math.min(b[1], c[1])));
        int y1 = (int) Math.ceil(Math.max(a[1], Math.max(b[1], c[1])));
        for (int y = y0; y <= y1; y++) {
            for (int x = x0; x <= x1; x++) {
                float px = x + 0.5f, py = y + 0.5f;
                float wa = ((b[0] - px) * (c[1] - py) - (b[1] - py) * (c[0] - px)) / area;
                float wb = ((c[0] - px) * (a[1] - py) - (c[1] - py) * (a[0] - px)) / area;
                float wc = 1 - wa - wb;
                if (wa < 0 || wb < 0 || wc < 0) continue;
                int argb = 0;
                for (int k = 2; k <= 5; k++) {
                    int ch = Math.round(wa * a[k] + wb * b[k] + wc * c[k]) & 0xFF;
                    argb |= k == 5 ? ch << 24 : ch << (8 * (4 - k));
                }
                g.blendPixel(x, y, argb);
            }
        }
    }
}
