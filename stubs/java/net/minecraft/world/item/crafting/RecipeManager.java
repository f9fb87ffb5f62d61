// Stand-in for Minecraft's RecipeManager: the world's recipes by type and id.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> parId = new LinkedHashMap<>();
    private final Map<ResourceLocation, RecipeType<?>> types = new LinkedHashMap<>();

    /**
     * The game fills recipes only from data packs, not through a method like this.
     */
    public <T> void add(RecipeType<T> type, RecipeHolder<T> recette) {
        parId.put(recette.id(), recette);
        types.put(recette.id(), type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> out = new ArrayList<>();
        parId.forEach((id, r) -> {
            if (types.get(id).equals(type)) out.add((RecipeHolder<T>) r);
        });
        return out;
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) { return Optional.ofNullable(parId.get(id)); }
}
