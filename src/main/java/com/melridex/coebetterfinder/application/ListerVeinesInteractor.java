package com.melridex.coebetterfinder.application;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.Veine;

import java.util.Comparator;
import java.util.List;

/**
 * Interactor <strong>pur</strong> de listage des veines.
 *
 * <p>Renvoie les veines dans le rayon, <strong>triées par distance croissante</strong> au chunk
 * central demandé. N'adapte AUCUNE techno.
 */
public final class ListerVeinesInteractor {

    private final RegistreVeines registre;

    public ListerVeinesInteractor(RegistreVeines registre) {
        this.registre = registre;
    }

    /**
     * @param centre      chunk autour duquel scanner
     * @param rayonChunks rayon de scan, en chunks
     * @return les veines du rayon, triées par distance au chunk central (la plus proche d'abord)
     */
    public List<Veine> lister(PositionChunk centre, int rayonChunks) {
        // Sorting is done by block distance between chunk positions, using the requested centre as
        // reference. An empty registry yields an empty list.
        return registre.listerDans(centre, rayonChunks).stream()
                .sorted(Comparator.comparingDouble((Veine v) -> v.position().distanceBlocs(centre)))
                .toList();
    }
}
