/*
 * Tests the CoE-backed registry on the test world. Removing a vein and placing one on an empty
 * chunk must show in the radius listing. The reported size must follow the placement multiplier,
 * with zero for the water vein.
 */
package com.melridex.coebetterfinder.infrastructure.coe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melridex.coebetterfinder.JeuDeTest;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;

import java.util.List;

import org.junit.jupiter.api.Test;

class CoeVeinAccessTest {

    @Test
    void unChunkChargeModifieRemplaceLaVeineNaturelleDansLaListe() {
        RegistreVeinesCoe registre = new RegistreVeinesCoe(JeuDeTest.demarrer().jeu.level());
        // At start chunk 0, 2 holds a vein and 0, 0 none, and radius 3 around 0, 0 lists four
        // veins, so one removal plus one placement keeps the count at four.
        PositionChunk naturelle = new PositionChunk(0, 2), vide = new PositionChunk(0, 0);
        registre.supprimer(naturelle);
        registre.poser(Veine.de(TypeVeine.deId("createoreexcavation:ores/coal"), vide));
        List<PositionChunk> liste = registre.listerDans(vide, 3).stream().map(Veine::position).toList();
        assertFalse(liste.contains(naturelle));
        assertTrue(liste.contains(vide));
        assertEquals(4, liste.size());
    }

    @Test
    void laTailleSuitLeMultiplicateurPoseSansBornesEtVautZeroPourUneVeineInfinie() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        jeu.jouer("/coebf vein set createoreexcavation:ores/iron 0 0", "/coebf vein set createoreexcavation:ores/iron 1 1 2.5",
                "/coebf vein set createoreexcavation:fluids/water -1 -1");
        RegistreVeinesCoe registre = new RegistreVeinesCoe(jeu.jeu.level());
        // With no multiplier iron is expected at 1000 + 2000 × 0.8 = 2600, within 0.5; multiplier
        // 2.5 gives exactly 6000.
        assertEquals(1000 + 2000 * 0.8, registre.lire(new PositionChunk(0, 0)).orElseThrow().taille(), 0.5);
        assertEquals(6000, registre.lire(new PositionChunk(1, 1)).orElseThrow().taille());
        assertEquals(0, registre.lire(new PositionChunk(-1, -1)).orElseThrow().taille());
    }
}
