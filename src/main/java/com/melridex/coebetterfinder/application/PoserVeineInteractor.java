package com.melridex.coebetterfinder.application;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;

/**
 * Interactor <strong>pur</strong> de pose d'une veine.
 *
 * <p>Crée une {@link Veine} d'un type donné sur un chunk donné. On refuse &mdash; sans
 * rien poser &mdash; un type inconnu, ou un chunk déjà porteur (il n'y a jamais qu'une veine par
 * chunk). N'adapte AUCUNE techno : la persistance passe par le {@link RegistreVeines}.
 */
public final class PoserVeineInteractor {

    /** Issue d'une pose : réussie, ou la raison du refus. */
    public enum Resultat {
        /** Veine posée sur le chunk. */
        SUCCES,
        /** Le type n'est pas connu du registre. */
        TYPE_INCONNU,
        /** Ce chunk porte déjà une veine (une par chunk). */
        CHUNK_OCCUPE
    }

    private final RegistreVeines registre;

    public PoserVeineInteractor(RegistreVeines registre) {
        this.registre = registre;
    }

    /**
     * Pose une veine de ce type sur ce chunk.
     *
     * @param type     type de veine à poser (doit être connu du registre)
     * @param position chunk accueillant la veine (doit être libre)
     * @return {@link Resultat#SUCCES} si posée, sinon la raison du refus
     */
    public Resultat poser(TypeVeine type, PositionChunk position) {
        // The type is checked before the chunk. A call that is invalid on both counts therefore
        // returns TYPE_INCONNU.
        if (!registre.typeConnu(type)) return Resultat.TYPE_INCONNU;
        // The occupancy check and the write are two separate registry calls. Uniqueness per chunk
        // relies on this sequence not being interleaved with another pose.
        if (registre.lire(position).isPresent()) return Resultat.CHUNK_OCCUPE;
        // Nothing is written unless both checks above pass.
        registre.poser(Veine.de(type, position));
        return Resultat.SUCCES;
    }
}
