/*
 * Checks the creative tab line printed at start-up: its id, title, radar icon, placement after the
 * tools tab and its single radar entry.
 */
package com.melridex.coebetterfinder;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EnregistrementTest {

    @Test
    void longletGeneralListeLeRadarApresOutilsEtUtilitaires() {
        assertTrue(JeuDeTest.demarrer().affiche().contains("[creative tab] coebetterfinder:general"
                + " \"Create Ore Excavation Better Finder\" icon coebetterfinder:radar_prospecteur"
                + " after [minecraft:tools_and_utilities]:"
                + " [coebetterfinder:radar_prospecteur]"));
    }
}
