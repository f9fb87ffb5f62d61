package com.melridex.coebetterfinder.domaine.veine;

import java.util.Objects;

/**
 * Une veine minérale détectée dans un chunk.
 *
 * @param type le minerai ; jamais {@code null}.
 *
 * @param position le chunk concerné ; jamais {@code null}.
 * @param taille taille de la veine ; 0 si inconnue.
 */
public record Veine(TypeVeine type, PositionChunk position, long taille) {

    /**
     * Size is not checked; 0 means unknown, and negative values are not rejected.
     */
    public Veine {
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(position, "position");
    }

    /** Veine minimale, sans mesure de taille. */
    public static Veine de(TypeVeine type, PositionChunk position) {
        // Size 0 marks an unmeasured vein.
        return new Veine(type, position, 0L);
    }
}
