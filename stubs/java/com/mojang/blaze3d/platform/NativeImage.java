// Stand-in for Mojang's NativeImage: a w×h array of ABGR pixels (red in the low byte).
package com.mojang.blaze3d.platform;

public class NativeImage {
    public enum Format { RGBA }

    private final int width, height;
    private final int[] pixels;

    /**
     * Ignores format and useCalloc; pixels sit in a Java array, where Mojang's class allocates
     * native memory.
     */
    public NativeImage(Format format, int width, int height, boolean useCalloc) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid texture size: " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getPixelRGBA(int x, int y) { return pixels[index(x, y)]; }

    public void setPixelRGBA(int x, int y, int abgr) { pixels[index(x, y)] = abgr; }

    private int index(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of " + width + "x" + height);
        }
        return y * width + x;
    }
}
