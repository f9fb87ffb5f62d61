// Stand-in for Minecraft's ChunkAccess: any chunk, built or being generated.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public abstract class ChunkAccess {
    private final ChunkPos pos;

    protected ChunkAccess(ChunkPos pos) {
        this.pos = pos;
    }

    public ChunkPos getPos() { return pos; }
}
