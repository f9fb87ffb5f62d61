/*
 * Checks the target density by distance for each curve, with a 100-block radius, full density at
 * 200 and a range of 0.1 to 0.5.
 */
package com.melridex.coebetterfinder.infrastructure.densite;

import static com.melridex.coebetterfinder.infrastructure.densite.PolitiqueDensiteRadiale.Courbe.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PolitiqueDensiteRadialeTest {

    private static void verifier(PolitiqueDensiteRadiale.Courbe c, double... attendus) {
        PolitiqueDensiteRadiale p = new PolitiqueDensiteRadiale(100, 200, 0.1, 0.5, c);
        // Density is zero up to and including 100, then 0.1 just past it and 0.5 from 200 on.
        // Linear at 149 gives 0.1 + 0.4 × 49/100 = 0.296.
        double[] d = {0, 100, 100.001, 149, 150, 200, 5000};
        for (int i = 0; i < d.length; i++) assertEquals(attendus[i], p.densiteCible(d[i]), 1e-4, c + " à " + d[i]);
    }

    @Test
    void nulleJusquAuRayonInclusPuisDuMinAuMaxSelonLaCourbeEtPlafonnee() {
        verifier(LINEAIRE, 0, 0, 0.1, 0.296, 0.3, 0.5, 0.5);
        verifier(PALIERS, 0, 0, 0.1, 0.2, 0.3, 0.5, 0.5);
        verifier(EXPONENTIELLE, 0, 0, 0.1, 0.1702, 0.1730, 0.5, 0.5);
    }

    @Test
    void distanceMaxSousLeRayonRameneeAUnBlocAuDela() {
        // A maximum of 50 lies below the radius, so it is expected to act as 101: 100.5 is
        // halfway, giving 0.3.
        PolitiqueDensiteRadiale p = new PolitiqueDensiteRadiale(100, 50, 0.1, 0.5, LINEAIRE);
        assertEquals(0.3, p.densiteCible(100.5), 1e-9);
        assertEquals(0.5, p.densiteCible(101), 1e-9);
        assertEquals(0.5, p.densiteCible(150), 1e-9);
    }
}
