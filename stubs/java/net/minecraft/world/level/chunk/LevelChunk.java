// Stand-in for Minecraft's LevelChunk: a loaded chunk of the flat stand-in world (surface at Y 64).
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk extends ChunkAccess {
    public static final int SURFACE = 64;

    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    public Level getLevel() { return level; }

    /** The first free Y above the surface. */
    public int getHeight(Heightmap.Types type, int x, int z) { return SURFACE + 1; }

    public BlockState getBlockState(BlockPos pos) {
        return pos.getY() > SURFACE ? BlockState.AIR : pos.getY() == SURFACE ? BlockState.GRASS_BLOCK : BlockState.STONE;
    }

    /** Nothing is saved in the stand-in world. */
    public void setUnsaved(boolean unsaved) {
    }
}
