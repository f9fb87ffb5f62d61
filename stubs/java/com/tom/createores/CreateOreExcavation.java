// Stand-in for Create Ore Excavation's main class: the vein recipe type, and the veins loaded from coe_veines.json.
package com.tom.createores;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tom.createores.recipe.VeinRecipe;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public final class CreateOreExcavation {
    public static final RecipeTypeGroup<VeinRecipe> VEIN_RECIPES = new RecipeTypeGroup<>(new RecipeType<>("createoreexcavation:vein"));

    private CreateOreExcavation() {}

    /** A recipe type of the mod. */
    public record RecipeTypeGroup<T>(RecipeType<T> type) {
        public RecipeType<T> getRecipeType() { return type; }
    }

    /** Adds the veins of coe_veines.json (on the class path) to the recipes. */
    public static void loadVeins(RecipeManager recettes) {
        try (var r = new InputStreamReader(CreateOreExcavation.class.getResourceAsStream("/coe_veines.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject p = o.getAsJsonObject("placement");
                List<ResourceLocation> biomes = new ArrayList<>();
                for (JsonElement b : o.has("biomes") ? o.getAsJsonArray("biomes") : new JsonArray()) {
                    biomes.add(ResourceLocation.parse(b.getAsString()));
                }
                VeinRecipe v = new VeinRecipe(Component.literal(o.get("name").getAsString()),
                        new RandomSpreadStructurePlacement(p.get("spacing").getAsInt(), p.get("separation").getAsInt(), p.get("salt").getAsInt()),
                        o.get("priority").getAsInt(), biomes,
                        o.get("amountMin").getAsLong(), o.get("amountMax").getAsLong(),
                        o.has("infinite") && o.get("infinite").getAsBoolean());
                recettes.add(VEIN_RECIPES.getRecipeType(), new RecipeHolder<>(ResourceLocation.parse(o.get("id").getAsString()), v));
            }
        } catch (java.io.IOException | RuntimeException ex) {
            throw new IllegalStateException("coe_veines.json unreadable", ex);
        }
    }
}
