package com.melridex.coebetterfinder.domaine.prospecteur;

import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Service de domaine : classement des veines par proximité d’un point de
 * référence.
 */
public final class Prospecteur {

    private Prospecteur() {
    }

    /**
     * Tri de la liste passée en paramètre par distance croissante au point de
     * référence passé.
     * @param veines liste à trier
     * @param refX coordonnée X du point de référence
     * @param refZ coordonnée Z du point de référence
     * @return nouvelle liste des veines triées
     */
    public static List<VeineLocalisee> trierParDistance(List<VeineLocalisee> veines, int refX, int refZ) {
        // Stable sort, so veins at equal distance keep their input order; the input list is not
        // modified and the result is unmodifiable.
        return veines.stream()
                .sorted(Comparator.comparingDouble((VeineLocalisee v) -> v.distanceA(refX, refZ)))
                .toList();
    }

    /**
     * Retourne la veine la plus proche, éventuellement restreinte à un type
     * demandé.
     * @param veines liste à parcourir
     * @param refX coordonnée X du point de référence
     * @param refZ coordonnée Z du point de référence
     * @param filtre type recherché, ou vide pour tous les types
     * @return la veine la plus proche du point de référence, ou vide
     */
    public static Optional<VeineLocalisee> plusProche(List<VeineLocalisee> veines, int refX, int refZ,
                                                       Optional<TypeVeine> filtre) {
        // An empty filter keeps every type; with a type, only equal types pass, so an empty list
        // or no match gives an empty Optional.
        return veines.stream()
                .filter(v -> filtre.isEmpty() || filtre.get().equals(v.veine().type()))
                .min(Comparator.comparingDouble((VeineLocalisee v) -> v.distanceA(refX, refZ)));
    }
}
