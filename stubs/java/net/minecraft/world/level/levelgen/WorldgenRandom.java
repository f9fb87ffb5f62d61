// Stand-in for Minecraft's WorldgenRandom: a generator reseeded from the world seed and a chunk.
package net.minecraft.world.level.levelgen;

public class WorldgenRandom extends LegacyRandomSource {
    public WorldgenRandom(LegacyRandomSource source) {
        super(source.nextLong());
    }

    /** Reseeds from the world seed and the chunk, the same chunk always giving the same sequence. */
    public void setLargeFeatureSeed(long seedMonde, int chunkX, int chunkZ) {
        setSeed(seedMonde);
        // Minecraft does not OR in 1 here.
        long a = nextLong() | 1L;
        long b = nextLong() | 1L;
        setSeed(chunkX * a ^ chunkZ * b ^ seedMonde);
    }
}
