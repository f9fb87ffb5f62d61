/*
 * Builds the mod's COMMON configuration in a static initializer: one ModConfigSpec.Builder defines
 * each setting under a "radar." or "densite." key with a default and bounds, then build() yields
 * SPEC. The mod constructor registers SPEC with its container as COMMON. Every public handle is
 * assigned before SPEC is built, and other code reads values through these handles.
 */
package com.melridex.coebetterfinder;

import com.melridex.coebetterfinder.infrastructure.densite.PolitiqueDensiteRadiale;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration COMMON du mod.
 *
 * <p>Écrite en style <strong>{@code ModConfigSpec}</strong>, documentée par les blocs
 * {@code comment}.
 */
public final class Config {

    /** Config du radar prospecteur. */
    public static final ModConfigSpec.IntValue     RAYON_SCAN_CHUNKS;
    public static final ModConfigSpec.IntValue     INTERVALLE_SCAN_TICKS;
    public static final ModConfigSpec.IntValue     COOLDOWN_RADAR_TICKS;

    /** Config de placement radial densité. Désactivé par défaut (opt-in). */
    public static final ModConfigSpec.BooleanValue DENSITE_ACTIVE;
    public static final ModConfigSpec.DoubleValue  RAYON_SPAWN_SANS_VEINE;
    public static final ModConfigSpec.DoubleValue  DISTANCE_DENSITE_MAX;
    public static final ModConfigSpec.DoubleValue  DENSITE_MIN;
    public static final ModConfigSpec.DoubleValue  DENSITE_MAX;
    public static final ModConfigSpec.EnumValue<PolitiqueDensiteRadiale.Courbe> COURBE;

    public static final ModConfigSpec SPEC;

    /**
     * Holds static handles only, so it is never instantiated.
     */
    private Config() {}

    static {
        // Every define call must go through this one builder before build(); a value defined after
        // build() would not be part of SPEC.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        RAYON_SCAN_CHUNKS = b
                .comment("Rayon de scan du radar, en chunks.")
                .defineInRange("radar.rayonScanChunks", 16, 1, 64);
        INTERVALLE_SCAN_TICKS = b
                .comment("Intervalle entre deux scans serveur du radar, en ticks (jamais chaque tick).")
                .defineInRange("radar.intervalleScanTicks", 10, 5, 100);
        // The default of 60 ticks is 3 seconds at 20 ticks per second; the bounds allow 0.5 to 50
        // seconds.
        COOLDOWN_RADAR_TICKS = b
                .comment("Délai (cooldown) entre deux utilisations du radar, en ticks (20 ticks = 1 s).")
                .defineInRange("radar.cooldownTicks", 60, 10, 1000);

        DENSITE_ACTIVE = b
                .comment("Active le placement de veines supplémentaires selon la densité radiale.")
                .define("densite.active", false);
        // With the default of 256 blocks and a maximum at 8000 blocks, density applies between
        // those two distances.
        RAYON_SPAWN_SANS_VEINE = b
                .comment("Rayon (blocs) autour du spawn sans veine ajoutée par la densité.")
                .defineInRange("densite.rayonSpawnSansVeine", 256.0d, 0.0d, 1_000_000.0d);
        DISTANCE_DENSITE_MAX = b
                .comment("Distance (blocs) au spawn où la densité atteint son maximum.")
                .defineInRange("densite.distanceDensiteMax", 8000.0d, 1.0d, 1_000_000.0d);
        DENSITE_MIN = b
                .comment("Proportion minimale de chunks porteurs (au bord de la zone protégée).")
                .defineInRange("densite.densiteMin", 0.02d, 0.0d, 1.0d);
        // Both proportions are bounded to [0, 1], matching the range a density target is clamped
        // to when a chunk is drawn.
        DENSITE_MAX = b
                .comment("Proportion maximale de chunks porteurs (à distanceDensiteMax et au-delà).")
                .defineInRange("densite.densiteMax", 0.20d, 0.0d, 1.0d);
        // defineEnum accepts only the Courbe constants and falls back to LINEAIRE.
        COURBE = b
                .comment("Courbe de croissance de la densité : LINEAIRE, PALIERS ou EXPONENTIELLE.")
                .defineEnum("densite.courbe", PolitiqueDensiteRadiale.Courbe.LINEAIRE);

        // Built last, so SPEC contains every setting defined above.
        SPEC = b.build();
    }
}
