// Stand-in for Create Ore Excavation's vein picker: locates the nearest natural vein of a matching recipe.
package com.tom.createores.util;

import com.mojang.datafixers.util.Pair;
import com.tom.createores.OreVeinGenerator;
import com.tom.createores.recipe.VeinRecipe;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;

public class RandomSpreadGenerator {

    /** The centre of the nearest chunk within the radius whose natural vein passes the filter, or null. */
    public Pair<BlockPos, RecipeHolder<VeinRecipe>> locate(BlockPos from, ServerLevel level, int radiusChunks,
                                                          Predicate<RecipeHolder<VeinRecipe>> filter) {
        int cx0 = from.getX() >> 4, cz0 = from.getZ() >> 4;
        Pair<BlockPos, RecipeHolder<VeinRecipe>> meilleur = null;
        long meilleureDist2 = Long.MAX_VALUE;
        for (int cx = cx0 - radiusChunks; cx <= cx0 + radiusChunks; cx++) {
            for (int cz = cz0 - radiusChunks; cz <= cz0 + radiusChunks; cz++) {
                RecipeHolder<VeinRecipe> r = OreVeinGenerator.pick(level, cx, cz);
                if (r == null || !filter.test(r)) continue;
                BlockPos pos = new BlockPos((cx << 4) + 8, from.getY(), (cz << 4) + 8);
                long dx = pos.getX() - from.getX(), dz = pos.getZ() - from.getZ();
                if (dx * dx + dz * dz < meilleureDist2) {
                    meilleureDist2 = dx * dx + dz * dz;
                    meilleur = Pair.of(pos, r);
                }
            }
        }
        return meilleur;
    }
}
