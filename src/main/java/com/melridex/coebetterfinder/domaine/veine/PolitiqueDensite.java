package com.melridex.coebetterfinder.domaine.veine;

/**
 * Politique donnant une densité cible de veines.
 */
public interface PolitiqueDensite {

    /**
     * Target density as a function of the distance to the spawn, in blocks.
     */
    double densiteCible(double distanceSpawnBlocs);
}
