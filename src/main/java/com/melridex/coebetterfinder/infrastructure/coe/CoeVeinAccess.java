package com.melridex.coebetterfinder.infrastructure.coe;

import com.mojang.datafixers.util.Pair;
import com.tom.createores.CreateOreExcavation;
import com.tom.createores.OreData;
import com.tom.createores.OreDataAttachment;
import com.tom.createores.OreVeinGenerator;
import com.tom.createores.recipe.VeinRecipe;
import com.tom.createores.util.RandomSpreadGenerator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

/**
 * Pont Minecraft ↔ API COE : lecture, écriture et recherche des veines.
 *
 * <p>Le reste du mod raisonne en {@link ResourceLocation} (id de recette de veine).
 */
public final class CoeVeinAccess {

    /**
     * Y de l'origine des requêtes {@code locate()}.
     */
    private static final int Y_REQUETE = 64;

    private CoeVeinAccess() {}

    /**
     * Infos sur la veine d'un chunk, telles qu'exposées au reste du mod.
     * @param recette id de la {@link VeinRecipe} (jamais {@code null} : si aucune veine, la méthode retourne {@link Optional#empty()}).
     * @param taille  taille estimée de la veine. 0 si veine infinie ou recette introuvable.
     * @param fluide  toujours {@code false} ici.
     */
    public record InfoVeine(ResourceLocation recette, long taille, boolean fluide) {}

    /** Veine la plus proche trouvée : info + position. */
    public record InfoVeineProche(InfoVeine info, int blocX, int blocZ) {}

    /**
     * Lit la veine placée sur un chunk. Force le chargement du chunk via {@link ServerLevel#getChunk(int, int)}.
     * Le randomMul du chunk sert au calcul de taille.
     *
     * <p>Toute lecture passe par {@link OreDataAttachment#getData(LevelChunk)} + {@link OreData#getRecipeId()}.
     */
    public static Optional<InfoVeine> lire(ServerLevel niveau, int cx, int cz) {
        LevelChunk chunk = niveau.getChunk(cx, cz);
        OreData data = OreDataAttachment.getData(chunk);
        ResourceLocation id = data.getRecipeId();
        if (id == null) return Optional.empty();
        // Recette introuvable dans le RecipeManager → taille 0.
        RecipeHolder<VeinRecipe> rh = data.getRecipe(niveau.getRecipeManager());
        // A missing recipe gives size 0, the same value as an infinite vein, so callers cannot
        // tell the two apart from size alone.
        long taille = rh != null ? tailleVeine(data, rh.value()) : 0L;
        return Optional.of(new InfoVeine(id, taille, false));
    }

    /**
     * Variante <b>lecture-seule, sans chargement</b> : retourne empty si le chunk n'est pas déjà chargé.
     */
    public static Optional<InfoVeine> lireSiChargee(ServerLevel niveau, int cx, int cz) {
        // getChunkNow returns null instead of loading, so this variant never triggers chunk
        // generation or disk reads.
        LevelChunk chunk = niveau.getChunkSource().getChunkNow(cx, cz);
        if (chunk == null) return Optional.empty();
        OreData data = OreDataAttachment.getData(chunk);
        ResourceLocation id = data.getRecipeId();
        if (id == null) return Optional.empty();
        RecipeHolder<VeinRecipe> rh = data.getRecipe(niveau.getRecipeManager());
        long taille = rh != null ? tailleVeine(data, rh.value()) : 0L;
        return Optional.of(new InfoVeine(id, taille, false));
    }

    /**
     * <b>Place (ou remplace)</b> une veine sur un chunk. Force le chargement du chunk.
     *
     * @param multiplicateur randomMul — impacte la taille estimée.
     */
    public static void poser(ServerLevel niveau, int cx, int cz, ResourceLocation recette, float multiplicateur) {
        LevelChunk chunk = niveau.getChunk(cx, cz);
        OreData data = OreDataAttachment.getData(chunk);
        data.setRecipe(recette);
        data.setLoaded(true);
        data.setRandomMul(multiplicateur);
        // Reset de l'état d'extraction pour permettre une re-pose propre.
        data.setExtractedAmount(0L);
        // Marking the chunk unsaved is what makes the changed OreData get written to disk.
        chunk.setUnsaved(true);
    }

    /**
     * Supprime la veine d'un chunk. Met {@code setRecipe(null)} et remet la quantité extraite à zéro. Force le chargement du chunk.
     */
    public static void supprimer(ServerLevel niveau, int cx, int cz) {
        LevelChunk chunk = niveau.getChunk(cx, cz);
        OreData data = OreDataAttachment.getData(chunk);
        // setLoaded(true) alongside a null recipe records the removal as deliberate; listerVeines
        // treats a loaded null as "no vein".
        data.setRecipe(null);
        data.setLoaded(true);
        data.setExtractedAmount(0L);
        chunk.setUnsaved(true);
    }

    /**
     * Recherche la veine la plus proche d'un point, en distance 2D XZ. Interroge le générateur COE recette par recette
     * (seulement {@code filtreType} s'il est présent) et garde le minimum global.
     *
     * @param rayonChunks rayon de recherche en chunks autour de l'origine.
     * @return la cible la plus proche, ou empty si rien trouvé dans le rayon
     */
    public static Optional<InfoVeineProche> chercherPlusProche(ServerLevel niveau, int blocX, int blocZ, int rayonChunks,
                                                              Optional<ResourceLocation> filtreType) {
        BlockPos depuis = new BlockPos(blocX, Y_REQUETE, blocZ);
        RandomSpreadGenerator picker = OreVeinGenerator.getPicker(niveau);
        // Si filtre → une seule recette ; sinon toutes les recettes de veines.
        List<ResourceLocation> types = filtreType.isPresent()
                ? List.of(filtreType.get()) : toutesLesRecettes(niveau);

        Pair<BlockPos, RecipeHolder<VeinRecipe>> meilleur = null;
        long meilleureDist2 = Long.MAX_VALUE;
        for (ResourceLocation id : types) {
            // locate is called once per recipe with a filter on that id, so cost grows with the
            // number of vein recipes when no filter is given.
            Pair<BlockPos, RecipeHolder<VeinRecipe>> trouve = picker.locate(depuis, niveau, rayonChunks,
                    holder -> id.equals(holder.id()));
            if (trouve == null) continue;
            BlockPos pos = trouve.getFirst();
            // Squared distances are kept in long so large coordinates do not overflow int when
            // multiplied.
            long dx = pos.getX() - blocX, dz = pos.getZ() - blocZ;
            long d2 = dx * dx + dz * dz;
            // The strict < keeps the first recipe found at an equal distance, which follows
            // getAllRecipesFor order.
            if (d2 < meilleureDist2) {
                meilleureDist2 = d2;
                meilleur = trouve;
            }
        }
        if (meilleur == null) return Optional.empty();

        BlockPos pos = meilleur.getFirst();
        RecipeHolder<VeinRecipe> rh = meilleur.getSecond();
        // Lecture sans chargement : getChunkNow ne force pas le chargement. La taille réelle n'est lue que si le chunk est chargé et
        // porte la même recette ; sinon estimation avec un multiplicateur médian.
        LevelChunk chunkCible = niveau.isLoaded(pos) ? niveau.getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4) : null;
        OreData cible = chunkCible != null ? OreDataAttachment.getData(chunkCible) : null;
        long taille;
        // A loaded chunk holding a different recipe, or none, falls back to the estimate instead
        // of reading the wrong randomMul.
        if (cible != null && rh.id().equals(cible.getRecipeId())) {
            taille = tailleVeine(cible, rh.value());
        } else {
            // 0.5 is the midpoint multiplier: for min 100 and max 300 the estimate is 200.
            taille = tailleEstimee(rh.value(), 0.5f);
        }
        InfoVeine info = new InfoVeine(rh.id(), taille, false);
        return Optional.of(new InfoVeineProche(info, pos.getX(), pos.getZ()));
    }

    /**
     * Liste <b>les centres</b> de toutes les veines dans un rayon de chunks.
     *
     * <p>Stratégie :
     * <ol>
     *   <li>Pour chaque recette (ordre de priorité), énumère les chunks potentiels du générateur dans le
     *       rayon autour du centre.</li>
     *   <li>Pour chaque candidat, la première recette dont le chunk potentiel coïncide et qui passe
     *       {@code VeinRecipe.canGenerate()} sur le biome échantillonné gagne le chunk.</li>
     *   <li><b>Overlay des chunks chargés</b> : pour chaque chunk déjà chargé dans le rayon, on applique ce qui
     *       est présent dans son OreData. Une pose explicite écrase la dérivation, un null force la suppression.</li>
     * </ol>
     *
     * @return liste de {@link InfoVeineProche} avec taille = 0 (non mesurée), centre du chunk dans {@code blocX/Z}
     */
    public static List<InfoVeineProche> listerVeines(ServerLevel niveau, int centreChunkX, int centreChunkZ, int rayonChunks) {
        List<RecipeHolder<VeinRecipe>> recettes = recettesTrieesPriorite(niveau);
        Set<Long> candidats = new HashSet<>();
        for (RecipeHolder<VeinRecipe> r : recettes) {
            // spacing is floored at 1 so floorDiv below never divides by zero.
            int spacing = Math.max(1, r.value().getPlacement().spacing());
            // Example: center 10, radius 8, spacing 6 gives regions 0 through 3, covering chunks 0
            // to 23, which contains the 2 to 18 window.
            int rxMin = Math.floorDiv(centreChunkX - rayonChunks, spacing);
            int rxMax = Math.floorDiv(centreChunkX + rayonChunks, spacing);
            int rzMin = Math.floorDiv(centreChunkZ - rayonChunks, spacing);
            int rzMax = Math.floorDiv(centreChunkZ + rayonChunks, spacing);
            for (int rx = rxMin; rx <= rxMax; rx++) {
                for (int rz = rzMin; rz <= rzMax; rz++) {
                    ChunkPos sc = r.value().getPlacement().getPotentialStructureChunk(
                            niveau.getSeed(), rx * spacing, rz * spacing);
                    // A region's potential chunk can fall outside the square window, so it is
                    // checked again before being kept.
                    if (Math.abs(sc.x - centreChunkX) <= rayonChunks && Math.abs(sc.z - centreChunkZ) <= rayonChunks)
                        candidats.add(sc.toLong());
                }
            }
        }
        // Dérivation déterministe : pour chaque candidat, garde la 1re recette qui passe dans l'ordre de priorité.
        Map<Long, ResourceLocation> veines = new HashMap<>();
        for (long key : candidats) {
            RecipeHolder<VeinRecipe> gagnant = pickDeterministe(niveau, new ChunkPos(key), recettes);
            if (gagnant != null) veines.put(key, gagnant.id());
        }
        // Overlay chunks chargés : getChunkNow évite de forcer le chargement, on lit ce qui est déjà chargé.
        for (int cx = centreChunkX - rayonChunks; cx <= centreChunkX + rayonChunks; cx++) {
            for (int cz = centreChunkZ - rayonChunks; cz <= centreChunkZ + rayonChunks; cz++) {
                LevelChunk chunk = niveau.getChunkSource().getChunkNow(cx, cz);
                if (chunk == null) continue;
                ResourceLocation id = OreDataAttachment.getData(chunk).getRecipeId();
                long key = ChunkPos.asLong(cx, cz);
                // Loaded chunks override the derivation, and a loaded chunk without a recipe
                // removes a derived vein.
                if (id != null) veines.put(key, id); else veines.remove(key);
            }
        }
        // The result follows HashMap order, so callers must not rely on any ordering.
        List<InfoVeineProche> out = new ArrayList<>();
        for (Map.Entry<Long, ResourceLocation> e : veines.entrySet()) {
            ChunkPos cp = new ChunkPos(e.getKey());
            out.add(new InfoVeineProche(new InfoVeine(e.getValue(), 0, false), cp.getMiddleBlockX(), cp.getMiddleBlockZ()));
        }
        return out;
    }

    /** Recettes du serveur triées par {@code getNegGenerationPriority()} croissant (priorité haute en premier), puis par id. */
    private static List<RecipeHolder<VeinRecipe>> recettesTrieesPriorite(ServerLevel niveau) {
        List<RecipeHolder<VeinRecipe>> recettes = new ArrayList<>(
                niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType()));
        // The sort fixes which recipe wins a chunk claimed by several, so derivation gives the
        // same result on every call.
        recettes.sort(Comparator
                .comparingInt((RecipeHolder<VeinRecipe> h) -> h.value().getNegGenerationPriority())
                .thenComparing(RecipeHolder::id));
        return recettes;
    }

    /** Recette gagnante déterministe pour un chunk donné (1re de la liste triée qui passe {@code canGenerate()}), ou {@code null}. */
    private static RecipeHolder<VeinRecipe> pickDeterministe(
            ServerLevel niveau, ChunkPos chunk, List<RecipeHolder<VeinRecipe>> recettesTriees) {
        // QuartPos = blocs/4 (unités de biome).
        int minY = QuartPos.fromBlock(niveau.getMinBuildHeight());
        // maxY is a count of biome cells above minY, passed as the nextInt bound and then added to
        // minY.
        int maxY = QuartPos.fromBlock(niveau.getHeight()) - 1;
        for (RecipeHolder<VeinRecipe> r : recettesTriees) {
            ChunkPos sc = r.value().getPlacement().getPotentialStructureChunk(niveau.getSeed(), chunk.x, chunk.z);
            if (sc.x != chunk.x || sc.z != chunk.z) continue;
            // Biome échantillonné à une position pseudo-aléatoire déterministe du chunk (graine large-feature).
            WorldgenRandom rng = new WorldgenRandom(
                    new LegacyRandomSource(0L));
            rng.setLargeFeatureSeed(niveau.getSeed(), chunk.x, chunk.z);
            Holder<Biome> biome = niveau.getNoiseBiome(
                    QuartPos.fromSection(chunk.x) + rng.nextInt(4), minY + rng.nextInt(maxY), QuartPos.fromSection(chunk.z) + rng.nextInt(4));
            if (r.value().canGenerate(niveau, biome)) return r;
        }
        return null;
    }

    /** Vérifie qu'une recette de veine d'id donné existe. */
    public static boolean recetteExiste(ServerLevel niveau, ResourceLocation id) {
        // An id held by a recipe of another type returns false.
        return niveau.getRecipeManager().byKey(id).map(h -> h.value() instanceof VeinRecipe).orElse(false);
    }

    /** Toutes les recettes de veines connues du serveur. */
    public static List<ResourceLocation> toutesLesRecettes(ServerLevel niveau) {
        return niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType())
                .stream()
                .map(RecipeHolder::id)
                .toList();
    }

    /** Nom d'affichage d'une recette (cf. {@link VeinRecipe#getName()}). Empty si la recette n'existe pas. */
    public static Optional<Component> nom(ServerLevel niveau, ResourceLocation id) {
        return niveau.getRecipeManager().byKey(id)
                .filter(h -> h.value() instanceof VeinRecipe)
                .map(h -> ((VeinRecipe) h.value()).getName());
    }

    /**
     * Taille de la veine d'après le {@code randomMul} persisté du chunk.
     */
    private static long tailleVeine(OreData data, VeinRecipe r) {
        return tailleEstimee(r, data.getRandomMul());
    }

    /** Estime la taille d'une veine : 0 si infinie, sinon interpolation entre min et max selon {@code mul}. */
    private static long tailleEstimee(VeinRecipe r, float mul) {
        // The check for an infinite vein must come first: min and max are not used for such veins.
        if (r.isInfiniteClient()) return 0L; // veine infinie : pas de taille
        long min = r.getMinAmountClient();
        long max = r.getMaxAmountClient();
        // mul is not clamped, so a value outside 0 to 1 gives a size beyond min or max.
        return Math.round(min + (max - min) * mul);
    }
}
