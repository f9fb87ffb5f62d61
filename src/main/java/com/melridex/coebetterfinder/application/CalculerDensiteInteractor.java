package com.melridex.coebetterfinder.application;

import com.melridex.coebetterfinder.domaine.port.FournisseurSpawn;
import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PolitiqueDensite;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;

import java.util.List;
import java.util.Optional;

/**
 * Interactor <strong>pur</strong> de la densité radiale.
 *
 * <p>Décide, pour un chunk donné, s'il doit recevoir une veine supplémentaire et si oui laquelle.
 * N'adapte AUCUNE techno : la politique de densité vient du domaine, le spawn d'un
 * {@link FournisseurSpawn}, les veines du {@link RegistreVeines}.
 *
 * <h3>Déterminisme (même seed + mêmes positions → mêmes veines)</h3>
 * Le tirage et le choix de type ne dépendent que du seed de monde et des coordonnées du chunk,
 * via un <em>hash de type splitmix64</em> : multiplications et {@code xor} uniquement.
 * Même seed + mêmes positions ⇒ exactement la même décision.
 *
 * <pre>
 *   valeur ∈ [0,1[  =  versUnitaire( melange(seedMonde, chunkX, chunkZ) )   // déterministe
 *   place une veine  ⇔  valeur < densiteCible(distance au spawn)
 * </pre>
 *
 * <p>Aucun chunk déjà porteur n'est ciblé : on ne « place » jamais plusieurs veines sur la même case.
 */
public final class CalculerDensiteInteractor {

    private static final long SEL = 0x9E3779B97F4A7C15L;

    private final PolitiqueDensite politique;
    private final FournisseurSpawn spawn;
    private final RegistreVeines registre;

    public CalculerDensiteInteractor(PolitiqueDensite politique, FournisseurSpawn spawn, RegistreVeines registre) {
        this.politique = politique;
        this.spawn = spawn;
        this.registre = registre;
    }

    /**
     * Décide s'il faut poser une veine sur ce chunk, et de quel type.
     *
     * @param position  chunk à équiper
     * @param seedMonde seed stable du monde (mêmes positions + même seed ⇒ même résultat)
     * @return la veine à poser, ou {@link Optional#empty()} si rien ne doit spawner ici
     */
    public Optional<TypeVeine> decider(PositionChunk position, long seedMonde) {
        // Un chunk déjà porteur n'accueille jamais une seconde veine.
        if (registre.lire(position).isPresent()) return Optional.empty();

        // The distance is measured in blocks from the spawn supplied by the port. The density
        // target is therefore radial around that point.
        double distance = position.distanceBlocs(spawn.spawnBlocX(), spawn.spawnBlocZ());
        // The value is clamped so a policy returning, for example, 1.3 or -0.1 is treated as 1.0
        // or 0.0.
        double cible = clamp01(politique.densiteCible(distance));
        if (cible <= 0.0d) return Optional.empty(); // densité nulle : aucune veine

        // The hash depends only on the seed and the chunk coordinates. It does not depend on call
        // order or on the registry content.
        long h = melange(seedMonde, position.chunkX(), position.chunkZ());
        // With a target of 0.05, about 5 % of chunks pass this test.
        if (versUnitaire(h) >= cible) return Optional.empty(); // ce chunk ne reçoit pas de veine

        List<TypeVeine> types = registre.typesConnus();
        if (types.isEmpty()) return Optional.empty(); // aucun type connu : rien à poser

        // Second tirage dérivé du premier pour choisir le type, égalitaire sur la liste connue.
        long h2 = melange(h, 25214903917L, 0x0BL);
        // The remainder is unsigned because h2 can be negative. A signed % would produce a
        // negative index.
        int indice = (int) Long.remainderUnsigned(h2, types.size());
        return Optional.of(types.get(indice));
    }

    /** Mélange de type splitmix64 : combine (seed, a, b) en un entier déterministe. */
    private static long melange(long seed, long a, long b) {
        // All multiplications wrap around in 64 bits. This overflow is part of the mixing, not an
        // error.
        long z = seed ^ (a * 0xBF58476D1CE4E5B9L) ^ (b * 0x94D049BB133111EBL) ^ SEL;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** Convertit le haut 53&nbsp;bits d'un hash en nombre uniforme dans {@code [0,1[}. */
    private static double versUnitaire(long h) {
        // Keeps the top 53 bits, then scales by 2^-53. h = -1 gives (2^53-1)/2^53, just below 1. h
        // = 0 gives 0.
        return (h >>> 11) * (1.0d / (1L << 53));
    }

    private static double clamp01(double v) {
        return v < 0.0d ? 0.0d : (v > 1.0d ? 1.0d : v);
    }
}
