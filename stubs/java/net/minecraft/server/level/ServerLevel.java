// Stand-in for Minecraft's ServerLevel: a flat world of one biome, its seed, spawn, time, recipes and loaded chunks.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private static final Holder<Biome> PLAINES = new Holder<>(ResourceLocation.parse("plains"), new Biome());

    private final long seed;
    private final RecipeManager recettes;
    private final ChunkSource chunks = new ChunkSource();
    private long gameTime;

    public ServerLevel(long seed, RecipeManager recettes) {
        this.seed = seed;
        this.recettes = recettes;
    }

    public long getSeed() { return seed; }

    /**
     * Always (0, 64, 0) in this stub; the game reads the spawn from the world's saved data.
     */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }

    @Override
    public boolean isClientSide() { return false; }

    @Override
    public long getGameTime() { return gameTime; }

    /** One game tick passes. */
    public void tick() { gameTime++; }

    @Override
    public ChunkSource getChunkSource() { return chunks; }

    public RecipeManager getRecipeManager() { return recettes; }

    /**
     * Every position gives plains here.
     */
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) { return PLAINES; }

    /** The chunk, loaded (and created the first time, posting ChunkEvent.Load) if it is not yet. */
    public LevelChunk getChunk(int x, int z) {
        LevelChunk chunk = chunks.getChunkNow(x, z);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(x, z));
            chunks.add(chunk);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        }
        return chunk;
    }
}
