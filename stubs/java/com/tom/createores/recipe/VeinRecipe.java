// Stand-in for Create Ore Excavation's VeinRecipe: a vein kind, its placement, priority, biomes and size.
package com.tom.createores.recipe;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

public class VeinRecipe {
    private final Component nom;
    private final RandomSpreadStructurePlacement placement;
    private final int priorite;
    private final List<ResourceLocation> biomes;
    private final long min, max;
    private final boolean infinie;

    /** biomes: where the vein may generate; empty for everywhere. */
    public VeinRecipe(Component nom, RandomSpreadStructurePlacement placement, int priorite, List<ResourceLocation> biomes,
                      long min, long max, boolean infinie) {
        this.nom = nom;
        this.placement = placement;
        this.priorite = priorite;
        this.biomes = biomes;
        this.min = min;
        this.max = max;
        this.infinie = infinie;
    }

    public Component getName() { return nom; }

    public RandomSpreadStructurePlacement getPlacement() { return placement; }

    /** Priority negated, so that sorting ascending puts the highest priority first. */
    public int getNegGenerationPriority() { return -priorite; }

    public boolean canGenerate(ServerLevel level, Holder<Biome> biome) {
        return biomes.isEmpty() || biomes.stream().anyMatch(biome::is);
    }

    public long getMinAmountClient() { return min; }

    public long getMaxAmountClient() { return max; }

    public boolean isInfiniteClient() { return infinie; }
}
