/*
 * Checks that the colour comes from the last id segment, with or without a namespace or folder,
 * and that an unmatched name such as tin gives DEFAUT.
 */
package com.melridex.coebetterfinder.infrastructure.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CouleurMineraiTest {

    @Test
    void couleurDuDernierSegmentOuDefaut() {
        assertEquals(0xFFE0CBA8, CouleurMinerai.pour("createoreexcavation:ores/iron"));
        assertEquals(0xFF5FB7E6, CouleurMinerai.pour("createoreexcavation:fluids/water"));
        assertEquals(0xFFFFD21E, CouleurMinerai.pour("minecraft:gold"));
        assertEquals(0xFF49E0E0, CouleurMinerai.pour("hardened_diamond"));
        assertEquals(CouleurMinerai.DEFAUT, CouleurMinerai.pour("createoreexcavation:ores/tin"));
    }
}
