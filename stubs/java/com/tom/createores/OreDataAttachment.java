// Stand-in for Create Ore Excavation's chunk attachment: each chunk's OreData, its natural vein picked the first time.
package com.tom.createores;

import com.tom.createores.recipe.VeinRecipe;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public final class OreDataAttachment {
    /**
     * Ore data lives only in this in-memory map, keyed weakly by chunk object, so it is never
     * saved, unlike the mod, which stores it with the chunk.
     */
    private static final Map<LevelChunk, OreData> DONNEES = new WeakHashMap<>();

    private OreDataAttachment() {}

    public static OreData getData(LevelChunk chunk) {
        return DONNEES.computeIfAbsent(chunk, c -> {
            OreData data = new OreData();
            ServerLevel niveau = (ServerLevel) c.getLevel();
            RecipeHolder<VeinRecipe> naturelle = OreVeinGenerator.pick(niveau, c.getPos().x, c.getPos().z);
            if (naturelle != null) {
                WorldgenRandom rng = new WorldgenRandom(new LegacyRandomSource(0L));
                rng.setLargeFeatureSeed(niveau.getSeed() ^ 0x5DEECE66DL, c.getPos().x, c.getPos().z);
                data.setRecipe(naturelle.id());
                data.setRandomMul(rng.nextFloat());
            }
            data.setLoaded(true);
            return data;
        });
    }
}
