// Stand-in for Minecraft's BlockState: the three blocks of the flat stand-in world.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;

/**
 * An enum here; the game's BlockState is a class.
 */
public enum BlockState {
    AIR(MapColor.NONE), GRASS_BLOCK(MapColor.GRASS), STONE(MapColor.STONE);

    private final MapColor couleur;

    BlockState(MapColor couleur) {
        this.couleur = couleur;
    }

    public MapColor getMapColor(Level level, BlockPos pos) { return couleur; }
}
