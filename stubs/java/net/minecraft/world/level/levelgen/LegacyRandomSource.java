// Stand-in for Minecraft's LegacyRandomSource: a seeded linear congruential generator.
package net.minecraft.world.level.levelgen;

/**
 * Unlike Minecraft's, this extends java.util.Random rather than implementing RandomSource.
 */
public class LegacyRandomSource extends java.util.Random {
    public LegacyRandomSource(long seed) {
        super(seed);
    }
}
