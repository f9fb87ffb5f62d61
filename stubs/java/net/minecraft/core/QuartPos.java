// Stand-in for Minecraft's QuartPos: biome cells of 4 blocks.
package net.minecraft.core;

public final class QuartPos {
    private QuartPos() {}

    public static int fromBlock(int bloc) { return bloc >> 2; }

    public static int fromSection(int section) { return section << 2; }
}
