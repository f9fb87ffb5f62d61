// Stand-in for Minecraft's chunk caches: the loaded chunks, shared by the server level and the client's view.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;

public class ChunkSource {
    private final Map<Long, LevelChunk> charges = new HashMap<>();

    /** The chunk if it is loaded, else null: never loads one. */
    public LevelChunk getChunkNow(int x, int z) { return charges.get(ChunkPos.asLong(x, z)); }

    public void add(LevelChunk chunk) { charges.put(chunk.getPos().toLong(), chunk); }
}
