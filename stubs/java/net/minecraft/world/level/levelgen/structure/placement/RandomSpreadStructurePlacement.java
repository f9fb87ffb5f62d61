// Stand-in for Minecraft's RandomSpreadStructurePlacement: one chunk per spacing-sized region, picked from the seed.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.LegacyRandomSource;

public class RandomSpreadStructurePlacement {
    private final int spacing;
    private final int separation;
    private final int salt;

    public RandomSpreadStructurePlacement(int spacing, int separation, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.salt = salt;
    }

    public int spacing() { return spacing; }

    /** The chunk of the region holding (chunkX, chunkZ) that this placement picks for the seed. */
    public ChunkPos getPotentialStructureChunk(long seed, int chunkX, int chunkZ) {
        int rx = Math.floorDiv(chunkX, spacing);
        int rz = Math.floorDiv(chunkZ, spacing);
        WorldgenRandom rng = new WorldgenRandom(new LegacyRandomSource(0L));
        // Minecraft seeds this with setLargeFeatureWithSalt instead, so the chosen chunks differ
        // from vanilla.
        rng.setLargeFeatureSeed(seed + salt, rx, rz);
        int libre = Math.max(1, spacing - separation);
        return new ChunkPos(rx * spacing + rng.nextInt(libre), rz * spacing + rng.nextInt(libre));
    }
}
