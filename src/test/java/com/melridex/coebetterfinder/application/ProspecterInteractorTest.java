/*
 * Places a coal vein on the starting chunk 0, 0, then scans from block 5, 5, which lies in that
 * chunk. An iron filter hides the current coal vein, while a coal filter returns it with its type.
 */
package com.melridex.coebetterfinder.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melridex.coebetterfinder.JeuDeTest;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;

import java.util.Optional;

import org.junit.jupiter.api.Test;

class ProspecterInteractorTest {

    @Test
    void laVeineCouranteDUnAutreTypeQueLeFiltreEstAbsente() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        jeu.jouer("/coebf vein set createoreexcavation:ores/coal");
        var prospecteur = new ProspecterInteractor(new RegistreVeinesCoe(jeu.jeu.level()));
        TypeVeine charbon = TypeVeine.deId("createoreexcavation:ores/coal");
        assertTrue(prospecteur.scanner(5, 5, 16, Optional.of(TypeVeine.deId("createoreexcavation:ores/iron"))).chunkCourant().isEmpty());
        assertEquals(charbon, prospecteur.scanner(5, 5, 16, Optional.of(charbon)).chunkCourant().get().type());
    }
}
