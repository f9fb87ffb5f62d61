package com.melridex.coebetterfinder.infrastructure.densite;

import com.melridex.coebetterfinder.domaine.veine.PolitiqueDensite;

/**
 * Implémentation de {@link PolitiqueDensite} pondérant la probabilité
 * de pose d'une veine par la distance au spawn monde, avec une courbe
 * configurable (linéaire, paliers ou exponentielle).
 *
 * <p>Anatomie :
 * <ul>
 *   <li>d &lt;= {@code rayonSpawnSansVeine} → 0.</li>
 *   <li>d &lt;= {@code distanceDensiteMax} → interpolation entre
 *       {@code densiteMin} et {@code densiteMax} via la courbe.</li>
 *   <li>d &gt;  {@code distanceDensiteMax} → {@code densiteMax} (clamp).</li>
 * </ul>
 *
 * <p>Le facteur t ∈ [0, 1] normalise la distance dans la bande
 * {@code [spawn, max]} avant d'appliquer la courbe.
 *
 * <p>La configuration est passée au constructeur.
 */
public final class PolitiqueDensiteRadiale implements PolitiqueDensite {

    /** Courbes disponibles. */
    public enum Courbe { LINEAIRE, PALIERS, EXPONENTIELLE }

    /** Nombre de paliers utilisés en mode {@link Courbe#PALIERS}. */
    private static final int NB_PALIERS = 4;

    /**
     * Constante d'échelle de la courbe exponentielle, en « e-folds ».
     * À {@code K_EXP = 3} : la courbe à mi-chemin de la bande spawn → max
     * vaut environ {@code (e^1.5 − 1)/(e^3 − 1) ≈ 0.18}, soit ≈ 18 % du
     * chemin de {@code densiteMin} vers {@code densiteMax}.
     */
    private static final double K_EXP = 3.0;

    /**
     * Distances are in blocks, measured from the spawn snapshot.
     */
    private final double rayonSpawnSansVeine;
    private final double distanceDensiteMax;
    private final double densiteMin;
    private final double densiteMax;
    private final Courbe courbe;

    public PolitiqueDensiteRadiale(
            double rayonSpawnSansVeine,
            double distanceDensiteMax,
            double densiteMin,
            double densiteMax,
            Courbe courbe
    ) {
        this.rayonSpawnSansVeine = rayonSpawnSansVeine;
        // On protège la bande de transition d'un dénominateur ≤ 0 si la
        // config est mal saisie : on impose au moins 1 bloc d'écart.
        this.distanceDensiteMax = Math.max(distanceDensiteMax, rayonSpawnSansVeine + 1.0);
        this.densiteMin = densiteMin;
        this.densiteMax = densiteMax;
        this.courbe = courbe;
    }

    @Override
    public double densiteCible(double distanceSpawnBlocs) {
        // Inclusive: a chunk exactly on the radius gets density 0.
        if (distanceSpawnBlocs <= rayonSpawnSansVeine) {
            return 0.0;
        }
        // Facteur normalisé dans la bande [spawn, max].
        double t = (distanceSpawnBlocs - rayonSpawnSansVeine)
                / (distanceDensiteMax - rayonSpawnSansVeine);
        // Borne t à [0, 1].
        t = Math.min(1.0, Math.max(0.0, t));

        double f = appliquerCourbe(t);
        // With min 0.1, max 0.5 and linear t = 0.5: 0.1 + 0.4 × 0.5 = 0.3. If min exceeds max, the
        // density decreases with distance.
        return densiteMin + (densiteMax - densiteMin) * f;
    }

    private double appliquerCourbe(double t) {
        return switch (courbe) {
            case LINEAIRE -> t;
            // floor(t * NB_PALIERS) / NB_PALIERS donne un échelon discret.
            case PALIERS -> Math.floor(t * NB_PALIERS) / NB_PALIERS;
            // Normalised so that t = 0 gives 0 and t = 1 gives 1 exactly, keeping the endpoints
            // equal to densiteMin and densiteMax.
            case EXPONENTIELLE -> (Math.exp(K_EXP * t) - 1) / (Math.exp(K_EXP) - 1);
        };
    }
}
