// Stand-in for Minecraft's ChunkPos: chunk coordinates, packed in a long when used as a key.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(long cle) {
        this((int) cle, (int) (cle >> 32));
    }

    public static long asLong(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((long) z << 32);
    }

    public long toLong() { return asLong(x, z); }

    public int getMiddleBlockX() { return (x << 4) + 8; }

    public int getMiddleBlockZ() { return (z << 4) + 8; }

    @Override
    public boolean equals(Object o) { return o instanceof ChunkPos p && p.x == x && p.z == z; }

    @Override
    public int hashCode() { return Long.hashCode(toLong()); }

    @Override
    public String toString() { return "[" + x + ", " + z + "]"; }
}
