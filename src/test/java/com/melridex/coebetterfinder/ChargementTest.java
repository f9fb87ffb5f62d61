/*
 * Starts a fresh test game and checks in one pass that the mod is set up: the player holds the
 * registered radar item, the common config file holds every default value, and the vein command
 * answers.
 */
package com.melridex.coebetterfinder;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;

class ChargementTest {

    @Test
    void leModChargeSesRegistresSaConfigEtSesCommandes() throws Exception {
        JeuDeTest jeu = JeuDeTest.demarrer();
        assertSame(Enregistrement.RADAR_PROSPECTEUR.get(), jeu.jeu.player().getItemInHand(InteractionHand.MAIN_HAND).getItem());
        String toml = Files.readString(jeu.run.resolve("config/coebetterfinder-common.toml"));
        // Each string must appear verbatim, so a renamed key, a changed default or different
        // spacing fails the test.
        for (String v : new String[] {"rayonScanChunks = 16", "intervalleScanTicks = 10", "cooldownTicks = 60",
                "active = false", "rayonSpawnSansVeine = 256.0", "distanceDensiteMax = 8000.0", "densiteMin = 0.02",
                "densiteMax = 0.2", "courbe = \"LINEAIRE\""}) {
            assertTrue(toml.contains(v), v);
        }
        assertTrue(jeu.jouer("/coebf vein list").get(0).startsWith("[chat] 4 vein(s) within 3 chunks"));
    }
}
