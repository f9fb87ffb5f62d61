/*
 * Checks that each type the CoE registry lists survives a place-and-read round trip as a non-fluid
 * type built by deId, that five types are known, and the readable name.
 */
package com.melridex.coebetterfinder.domaine.veine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.melridex.coebetterfinder.JeuDeTest;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;
import org.junit.jupiter.api.Test;

class TypeVeineTest {

    @Test
    void deIdDonneLeTypeQueLeRegistreRelitPourChaqueRecette() {
        RegistreVeinesCoe registre = new RegistreVeinesCoe(JeuDeTest.demarrer().jeu.level());
        PositionChunk p = new PositionChunk(0, 0);
        for (TypeVeine t : registre.typesConnus()) {
            TypeVeine attendu = TypeVeine.deId(t.id());
            assertFalse(attendu.estFluide());
            registre.poser(Veine.de(attendu, p));
            assertEquals(attendu, registre.lire(p).orElseThrow().type());
        }
        assertEquals(5, registre.typesConnus().size());
    }

    @Test
    void nomLisibleDuDernierSegment() {
        // The part after the last slash, iron_ore_vein, becomes three capitalised words.
        assertEquals("Iron Ore Vein", TypeVeine.deId("createoreexcavation:ores/iron_ore_vein").nomLisible());
    }
}
