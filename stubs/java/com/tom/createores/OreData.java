// Stand-in for Create Ore Excavation's OreData: the vein a chunk holds and its extraction state.
package com.tom.createores;

import com.tom.createores.recipe.VeinRecipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

public class OreData {
    private ResourceLocation recipe;
    private boolean loaded;
    private float randomMul;
    private long extractedAmount;

    public ResourceLocation getRecipeId() { return recipe; }

    /** The vein recipe, or null when there is none or it no longer exists. */
    @SuppressWarnings("unchecked")
    public RecipeHolder<VeinRecipe> getRecipe(RecipeManager recettes) {
        if (recipe == null) return null;
        return recettes.byKey(recipe).filter(h -> h.value() instanceof VeinRecipe)
                .map(h -> (RecipeHolder<VeinRecipe>) h).orElse(null);
    }

    public void setRecipe(ResourceLocation recipe) { this.recipe = recipe; }

    public boolean isLoaded() { return loaded; }

    public void setLoaded(boolean loaded) { this.loaded = loaded; }

    public float getRandomMul() { return randomMul; }

    public void setRandomMul(float randomMul) { this.randomMul = randomMul; }

    public void setExtractedAmount(long extractedAmount) { this.extractedAmount = extractedAmount; }
}
