package com.melridex.coebetterfinder.domaine.port;

import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.List;
import java.util.Optional;

/**
 * Port de sortie : accès aux veines connues, indexées par chunk.
 */
public interface RegistreVeines {

    /**
     * Donne la veine connue pour un chunk.
     *
     * @param position position du chunk cherché
     * @return la veine connue, ou vide
     */
    Optional<Veine> lire(PositionChunk position);

    /**
     * Enregistre une veine pour son chunk.
     *
     * @param veine veine à enregistrer ; indexée par
     * {@code veine.position()}
     */
    void poser(Veine veine);

    /**
     * Supprime la veine connue d’un chunk.
     *
     * @param position position du chunk concerné
     */
    void supprimer(PositionChunk position);

    /**
     * Retourne les veines connues dans un rayon de chunks autour d’un centre.
     *
     * @param centre centre de la requête
     * @param rayon rayon en chunks autour du centre
     * @return la liste des veines trouvées
     */
    List<Veine> listerDans(PositionChunk centre, int rayon);

    /**
     * Retourne les veines des chunks chargés autour d’un centre.
     *
     * @param centre centre de la requête
     * @param rayon rayon en chunks autour du centre
     * @return la liste des veines trouvées
     */
    List<Veine> listerChargees(PositionChunk centre, int rayon);

    /**
     * Cherche la veine la plus proche d’un point.
     *
     * @param refX coordonnée X du point, en blocs
     * @param refZ coordonnée Z du point, en blocs
     * @param rayonChunks rayon de recherche, en chunks
     * @param filtre type recherché, ou vide pour tous les types
     * @return la veine la plus proche trouvée, ou vide
     */
    Optional<VeineLocalisee> chercherPlusProche(int refX, int refZ, int rayonChunks, Optional<TypeVeine> filtre);

    /**
     * Indique si ce registre connaît ce type de veine.
     *
     * @param type type demandé
     * @return vrai si le type est connu
     */
    boolean typeConnu(TypeVeine type);

    /**
     * Liste les types de veines connus du registre.
     *
     * @return liste des types connus
     */
    List<TypeVeine> typesConnus();
}
