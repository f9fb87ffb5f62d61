package com.melridex.coebetterfinder.domaine.veine;

import java.util.Objects;

/**
 * Une veine positionnée en blocs, utilisée pour indiquer où se diriger.
 *
 * @param veine la veine (type, position chunk, taille)
 * @param blocX coordonnée X en blocs
 * @param blocZ coordonnée Z en blocs
 */
public record VeineLocalisee(Veine veine, int blocX, int blocZ) {

    /**
     * Block coordinates are not checked against the chunk of the vein.
     */
    public VeineLocalisee {
        Objects.requireNonNull(veine, "veine");
    }

    /** Distance en blocs depuis un point. */
    public double distanceA(int refX, int refZ) {
        // Only X and Z are used, so height does not affect the ranking.
        final double dx = blocX - refX;
        final double dz = blocZ - refZ;
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Direction depuis un point de la requête, degrés 0-360
     * (0 = sud +Z, 90 = est +X).
     * @param refX coordonnée X de la requête.
     * @param refZ coordonnée Z de la requête.
     * @return la direction du point vers la veine.
     */
    public double directionDepuisDeg(double refX, double refZ) {

        final double dx = blocX - refX;
        final double dz = blocZ - refZ;
        // 0 = sud (+Z), 90 = est (+X) -> atan2(dx, dz)
        final double deg = Math.toDegrees(Math.atan2(dx, dz));
        // atan2 returns -180 to 180; this modulo brings it to 0 to 360, for example -90 becomes
        // 270, west.
        return (deg % 360.0 + 360.0) % 360.0;
    }
}
