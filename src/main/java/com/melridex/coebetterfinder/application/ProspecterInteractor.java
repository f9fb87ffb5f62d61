package com.melridex.coebetterfinder.application;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.ResultatProspection;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Interactor <strong>pur</strong> de prospection.
 *
 * <p>Compose, à partir du seul {@link RegistreVeines}, le {@link ResultatProspection} d'un scan :
 * la veine au chunk courant, la veine du type filtré la plus proche, et la liste des veines
 * connues portées par les chunks DÉJÀ CHARGÉS autour du joueur. N'adapte AUCUNE techno.
 */
public final class ProspecterInteractor {

    private final RegistreVeines registre;

    public ProspecterInteractor(RegistreVeines registre) {
        this.registre = registre;
    }

    /**
     * Scan depuis la position du joueur.
     *
     * @param posBlocX  X bloc du joueur
     * @param posBlocZ  Z bloc du joueur
     * @param rayonScan rayon de scan, en chunks
     * @param filtre    type filtré, ou vide (aucun filtre)
     * @return le résultat de prospection
     */
    public ResultatProspection scanner(int posBlocX, int posBlocZ, int rayonScan, Optional<TypeVeine> filtre) {
        // The player's block coordinates are converted to the chunk that contains them, and this
        // chunk anchors the loaded-chunk listing.
        PositionChunk courant = PositionChunk.deBloc(posBlocX, posBlocZ);
        // The same type filter applies to the current chunk's vein. A vein of another type is
        // reported as absent.
        Optional<Veine> veineCourante = registre.lire(courant).filter(v -> filtre.isEmpty() || filtre.get().equals(v.type()));
        // The closest-vein search is delegated to the registry with the same radius and filter. It
        // is not derived from the loaded list below.
        Optional<VeineLocalisee> proche = registre.chercherPlusProche(posBlocX, posBlocZ, rayonScan, filtre);
        // Seules les veines du type choisi comptent (tri par distance, borné à MAX_VOISINES).
        List<Veine> voisines = registre.listerChargees(courant, rayonScan).stream()
                .filter(v -> filtre.isEmpty() || filtre.get().equals(v.type()))
                .sorted(Comparator.comparingDouble((Veine v) -> v.position().distanceBlocs(posBlocX, posBlocZ)))
                .limit(MAX_VOISINES)
                .toList();
        // The current chunk is returned as well, so callers can relate the results to the player's
        // chunk.
        return new ResultatProspection(veineCourante, proche, voisines, courant);
    }

    /** Nombre max de veines voisines renvoyées. */
    private static final int MAX_VOISINES = 96;
}
