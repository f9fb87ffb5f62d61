package com.melridex.coebetterfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ChargementTest {

    @Test
    void leModChargeSesRegistresSaConfigEtSesCommandes() throws Exception {
        JeuDeTest jeu = JeuDeTest.demarrer();
        assertTrue(jeu.affiche().contains("[hand] coebetterfinder:radar_prospecteur"));
        String toml = Files.readString(jeu.run.resolve("config/coebetterfinder-common.toml"));
        assertTrue(toml.contains("[radar]") && toml.contains("[densite]") && toml.contains("cooldownTicks = 60"));
        assertEquals(60, Config.COOLDOWN_RADAR_TICKS.get());
        assertTrue(jeu.jouer("/coebf vein list").get(0).startsWith("[chat] 4 vein(s) within 3 chunks"));
    }
}
