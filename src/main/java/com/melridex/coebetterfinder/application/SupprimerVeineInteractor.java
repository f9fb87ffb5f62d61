package com.melridex.coebetterfinder.application;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;

/**
 * Interactor <strong>pur</strong> de suppression d'une veine.
 *
 * <p>Supprimer un chunk sans veine est signalé, pas ignoré. N'adapte AUCUNE techno.
 */
public final class SupprimerVeineInteractor {

    /** Issue d'une suppression : effectuée, ou rien à supprimer sur ce chunk. */
    public enum Resultat {
        /** La veine du chunk a été supprimée. */
        SUCCES,
        /** Ce chunk ne porte aucune veine &mdash; rien à supprimer. */
        AUCUNE_VEINE
    }

    private final RegistreVeines registre;

    public SupprimerVeineInteractor(RegistreVeines registre) {
        this.registre = registre;
    }

    /**
     * Supprime la veine du chunk.
     *
     * @param position chunk dont la veine doit être retirée
     * @return {@link Resultat#SUCCES} si une veine a été supprimée, {@link Resultat#AUCUNE_VEINE}
     *         si le chunk était vide
     */
    public Resultat supprimer(PositionChunk position) {
        // An empty chunk returns AUCUNE_VEINE without calling supprimer, so the registry is never
        // asked to remove a missing vein.
        if (registre.lire(position).isEmpty()) {
            return Resultat.AUCUNE_VEINE;
        }
        registre.supprimer(position);
        return Resultat.SUCCES;
    }
}
