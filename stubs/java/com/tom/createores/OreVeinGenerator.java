// Stand-in for Create Ore Excavation's vein generator: which vein a chunk holds naturally.
package com.tom.createores;

import com.tom.createores.recipe.VeinRecipe;
import com.tom.createores.util.RandomSpreadGenerator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ChunkPos;

public final class OreVeinGenerator {
    private OreVeinGenerator() {}

    public static RandomSpreadGenerator getPicker(ServerLevel level) {
        return new RandomSpreadGenerator();
    }

    /** The chunk's natural vein: the first recipe by priority whose placement lands on it and that can generate there. */
    public static RecipeHolder<VeinRecipe> pick(ServerLevel level, int chunkX, int chunkZ) {
        List<RecipeHolder<VeinRecipe>> recettes = new ArrayList<>(level.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType()));
        recettes.sort(Comparator.comparingInt((RecipeHolder<VeinRecipe> h) -> h.value().getNegGenerationPriority()).thenComparing(RecipeHolder::id));
        for (RecipeHolder<VeinRecipe> r : recettes) {
            ChunkPos p = r.value().getPlacement().getPotentialStructureChunk(level.getSeed(), chunkX, chunkZ);
            if (p.x == chunkX && p.z == chunkZ && r.value().canGenerate(level, level.getNoiseBiome(chunkX << 2, 0, chunkZ << 2))) return r;
        }
        return null;
    }
}
