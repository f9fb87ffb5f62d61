// Stand-in for NeoForge's ChunkEvent: posted on the game bus about a chunk.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

public abstract class ChunkEvent extends Event {
    private final LevelChunk chunk;

    protected ChunkEvent(LevelChunk chunk) {
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() { return chunk; }

    public Level getLevel() { return chunk.getLevel(); }

    /** Posted each time a chunk is loaded. */
    public static class Load extends ChunkEvent {
        /**
         * Has no isNewChunk flag, unlike NeoForge's Load.
         */
        public Load(LevelChunk chunk) {
            super(chunk);
        }
    }
}
