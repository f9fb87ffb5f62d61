/*
 * Checks that a config file written before start-up is read: a 20-tick cooldown and a 2-chunk scan
 * radius take effect, and an out-of-range radius falls back to 16 both live and in the rewritten
 * file.
 */
package com.melridex.coebetterfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void lesValeursDuFichierPrennentEffetEtUneValeurHorsBornesRedevientLeDefaut() throws Exception {
        JeuDeTest jeu = JeuDeTest.demarrer(0, "[radar]\ncooldownTicks = 20\nrayonScanChunks = 2\n");
        assertTrue(jeu.jouer("use").contains("[screen] Veins detected: 2"));
        // After 19 ticks the radar is still cooling down, so no screen line appears; one more tick
        // reaches 20 and it opens.
        assertTrue(jeu.jouer("wait 19", "use").stream().noneMatch(l -> l.startsWith("[screen]")));
        assertTrue(jeu.jouer("wait 1", "use").contains("[screen] Prospecting Radar"));

        JeuDeTest horsBornes = JeuDeTest.demarrer(0, "[radar]\nrayonScanChunks = 100\n");
        assertEquals(16, Config.RAYON_SCAN_CHUNKS.get());
        String toml = Files.readString(horsBornes.run.resolve("config/coebetterfinder-common.toml"));
        assertTrue(toml.contains("rayonScanChunks = 16") && toml.contains("cooldownTicks = 60"));
    }
}
