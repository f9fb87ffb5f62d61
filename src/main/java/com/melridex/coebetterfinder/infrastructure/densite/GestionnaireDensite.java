package com.melridex.coebetterfinder.infrastructure.densite;

import com.melridex.coebetterfinder.CoeBetterFinder;
import com.melridex.coebetterfinder.Config;
import com.melridex.coebetterfinder.application.CalculerDensiteInteractor;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ChunkEvent;

/**
 * Câble la {@link CalculerDensiteInteractor} au chargement des chunks :
 * à chaque {@code ChunkEvent.Load}, on délibère sur le type à poser
 * et on pose l'entrée si pertinent.
 *
 * <p>Toute la logique est dans {@code CalculerDensiteInteractor} — ce
 * gestionnaire ne fait que la liaison événement ↔ domaine. Le constructeur est
 * privé : la classe n'est utilisée qu'en static.
 */
@EventBusSubscriber(modid = "coebetterfinder")
public final class GestionnaireDensite {

    private GestionnaireDensite() {}

    /**
     * Hook au chargement de chunk — orchestre la délibération.
     * <p>Filtres d'entrée : densité désactivée → no-op,
     * niveau non-serveur → no-op, chunk non encore LevelChunk → no-op.
     */
    @SubscribeEvent
    public static void surChargementChunk(ChunkEvent.Load event) {
        // The config flag is checked first so that a disabled density costs nothing beyond one
        // read per loaded chunk.
        if (!Config.DENSITE_ACTIVE.get()) return;
        // Only the server level has a seed and a shared spawn; client-side loads are ignored so
        // that veins are decided only on the server.
        if (!(event.getLevel() instanceof ServerLevel niveau)) return;
        // Proto-chunks still being generated are skipped; only a fully built LevelChunk receives a
        // decision.
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;

        try {
            // The same registry instance is given to the interactor and used for the placement, so
            // the decision and the write go to one view.
            RegistreVeinesCoe registre = new RegistreVeinesCoe(niveau);
            CalculerDensiteInteractor interactor = new CalculerDensiteInteractor(
                    politique(),
                    new FournisseurSpawnMonde(niveau),
                    registre
            );
            // The position is in chunk coordinates, not blocks.
            PositionChunk pos = new PositionChunk(chunk.getPos().x, chunk.getPos().z);
            // An empty result means no vein is placed for this chunk; the world seed is passed
            // along with the position.
            interactor.decider(pos, niveau.getSeed())
                    .ifPresent(type -> poser(registre, type, pos));
        } catch (RuntimeException e) {
            // Isolation : un échec densité n'interrompt pas le chargement
            // du chunk. Trace au niveau debug.
            CoeBetterFinder.LOGGER.debug(
                    "Densité ignorée pour le chunk {}: {}",
                    event.getChunk().getPos(), e.toString()
            );
        }
    }

    /**
     * Pose une veine du type donné à la position donnée dans le registre.
     */
    private static void poser(RegistreVeinesCoe registre, TypeVeine type, PositionChunk pos) {
        registre.poser(Veine.de(type, pos));
    }

    /**
     * Construit la politique à partir des {@link Config} courantes,
     * à chaque appel.
     */
    private static PolitiqueDensiteRadiale politique() {
        // The policy is rebuilt on every chunk load from the current config values, so a config
        // change applies to the next chunk without a restart.
        return new PolitiqueDensiteRadiale(
                Config.RAYON_SPAWN_SANS_VEINE.get(),
                Config.DISTANCE_DENSITE_MAX.get(),
                Config.DENSITE_MIN.get(),
                Config.DENSITE_MAX.get(),
                Config.COURBE.get()
        );
    }
}
