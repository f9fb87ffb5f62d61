/*
 * Compares worlds with density generation off and on, at full density and with a 64-block spawn
 * radius. Near spawn the lists match. Far away each of the 25 chunks within radius 2 gets a vein,
 * the three natural veins are kept, and a rerun with the same seed gives the same list.
 */
package com.melridex.coebetterfinder.infrastructure.densite;

import static org.junit.jupiter.api.Assertions.*;

import com.melridex.coebetterfinder.JeuDeTest;
import java.util.List;
import org.junit.jupiter.api.Test;

class GestionnaireDensiteTest {

    private static final String DENSITE = "densiteMin = 1.0\ndensiteMax = 1.0\nrayonSpawnSansVeine = 64.0\n";

    @Test
    void chaqueChunkChargeHorsDuSpawnRecoitUneVeineDecideeParLeSeed() {
        JeuDeTest sans = JeuDeTest.demarrer(0, "[densite]\n" + DENSITE);
        List<String> pres = sans.jouer("/coebf vein list 2");
        List<String> naturelles = sans.jouer("tp 1960 1960", "/coebf vein list 2");
        assertEquals("[chat] 3 vein(s) within 2 chunks:", naturelles.get(0));

        String toml = "[densite]\nactive = true\n" + DENSITE;
        JeuDeTest jeu = JeuDeTest.demarrer(0, toml);
        assertEquals(pres, jeu.jouer("/coebf vein list 2"));
        List<String> loin = jeu.jouer("tp 1960 1960", "/coebf vein list 2");
        assertEquals("[chat] 25 vein(s) within 2 chunks:", loin.get(0));
        assertTrue(loin.containsAll(naturelles.subList(1, 4)));
        assertEquals(loin, JeuDeTest.demarrer(0, toml).jouer("tp 1960 1960", "/coebf vein list 2"));
    }
}
