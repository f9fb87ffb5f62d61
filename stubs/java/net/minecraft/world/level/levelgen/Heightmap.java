// Stand-in for Minecraft's Heightmap: the kinds of surface height a chunk keeps.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    private Heightmap() {}

    public enum Types { WORLD_SURFACE }
}
