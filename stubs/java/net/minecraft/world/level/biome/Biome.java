// Stand-in for Minecraft's Biome: the stand-in world has one, plains.
package net.minecraft.world.level.biome;

public final class Biome {
}
