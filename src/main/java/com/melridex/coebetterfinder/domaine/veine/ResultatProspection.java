package com.melridex.coebetterfinder.domaine.veine;

import java.util.List;
import java.util.Optional;

/**
 * Le résultat d’une prospection autour d’un chunk.
 *
 * @param chunkCourant la veine du chunk où l’on se trouve, ou vide
 * @param plusProche la veine la plus proche, ou vide
 * @param voisines les veines des chunks alentours
 * @param centre le chunk au centre de la prospection
 */
public record ResultatProspection(
        Optional<Veine> chunkCourant,
        Optional<VeineLocalisee> plusProche,
        List<Veine> voisines,
        PositionChunk centre) {

    /**
     * Résultat sans aucune veine pour une position donnée.
     *
     * @param centre le chunk au centre de la prospection
     * @return un résultat vide
     */
    public static ResultatProspection vide(final PositionChunk centre) {

        // List.of gives an immutable empty list, so callers cannot add neighbours to a shared
        // result.
        return new ResultatProspection(Optional.empty(), Optional.empty(), List.of(), centre);
    }

    /**
     * Distance (en blocs) d’un point à la veine la plus proche.
     *
     * @param blocX coordonnée X du point
     * @param blocZ coordonnée Z du point
     * @return la distance, ou vide s’il n’y a pas de veine la plus proche
     */
    public Optional<Double> distanceBlocs(int blocX, int blocZ) {

        // Measured to the located block position of the nearest vein, not to its chunk centre.
        return plusProche.map(v -> v.distanceA(blocX, blocZ));
    }
}
