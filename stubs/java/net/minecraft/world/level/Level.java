// Stand-in for Minecraft's Level: a world seen from the server or the client.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkSource;

public abstract class Level {

    public abstract boolean isClientSide();

    public abstract long getGameTime();

    public abstract ChunkSource getChunkSource();

    /**
     * Fixed values, where the game's depend on the dimension.
     */
    public int getSeaLevel() { return 63; }

    public int getMinBuildHeight() { return -64; }

    public int getHeight() { return 384; }

    public boolean isLoaded(BlockPos pos) {
        return getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4) != null;
    }
}
