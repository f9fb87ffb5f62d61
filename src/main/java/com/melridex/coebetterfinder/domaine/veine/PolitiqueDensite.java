package com.melridex.coebetterfinder.domaine.veine;

/**
 * Politique donnant une densité cible de veines.
 */
public interface PolitiqueDensite {

    /**
     * Target density as a function of altitude Y.
     */
    double densiteCible(double altitudeY);
}
