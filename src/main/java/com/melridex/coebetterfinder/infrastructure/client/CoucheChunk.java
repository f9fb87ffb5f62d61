package com.melridex.coebetterfinder.infrastructure.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Construit une texture du terrain autour du joueur, en dégradé de vert.
 *
 * <p>Les zones pas encore chargées restent transparentes. Rien n’est généré :
 * on lit uniquement les chunks déjà en mémoire via {@code getChunkNow}.
 */
public final class CoucheChunk {

    /** Vert sombre des valeurs les plus basses. */
    private static final int VERT_SOMBRE = 0x0F2018;
    /** Vert clair des valeurs les plus hautes. */
    private static final int VERT_CLAIR = 0x5FCF95;
    /** Opacité du terrain. */
    private static final int ALPHA = 0xBE;

    private CoucheChunk() {
    }

    /**
     * Rend le terrain chargé autour du point
     * @param level monde client, {@code null} si absent
     * @param px coordonnée X du centre
     * @param pz coordonnée Z du centre
     * @param portee demi-largeur couverte, en blocs
     * @param size résolution de la texture (côté, en pixels)
     * @return la texture dynamique, ou {@code null} si le monde est absent ou la taille nulle
     */
    public static DynamicTexture construire(ClientLevel level, double px, double pz, double portee, int size) {

        // Null or zero size means no image; the caller must handle null.
        if (level == null || size <= 0) {
            return null;
        }
        NativeImage img = new NativeImage(NativeImage.Format.RGBA, size, size, false);
        double half = size / 2.0;
        // Blocks per texel, for example range 64 and size 128 give 1 block per pixel.
        double blocsParTexel = portee * 2.0 / size;
        double rayonPx2 = half * half;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for (int v = 0; v < size; v++) {

            for (int u = 0; u < size; u++) {

                // haut = nord ; pixel hors du disque = transparent
                double ex = u - half + 0.5;
                double ey = v - half + 0.5;

                if (ex * ex + ey * ey > rayonPx2) {
                    img.setPixelRGBA(u, v, 0);
                    continue;
                }
                int bx = (int) Math.floor(px + ex * blocsParTexel);
                int bz = (int) Math.floor(pz + ey * blocsParTexel);
                // getChunkNow only reads loaded chunks; it never loads or generates any.
                final LevelChunk chunk = level.getChunkSource().getChunkNow(bx >> 4, bz >> 4);

                if (chunk == null) {
                    img.setPixelRGBA(u, v, 0); // chunk non chargé : transparent
                    continue;
                }
                // bloc de surface
                int h = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, bx & 0xF, bz & 0xF);
                // The heightmap gives the first free Y, so the surface block is at h - 1.
                pos.set(bx, h - 1, bz);
                int rgb = chunk.getBlockState(pos).getMapColor(level, pos).col;
                double lum = luminance(rgb);

                // ombrage selon la différence de hauteur avec le voisin nord-ouest
                int hnw = hauteurVoisine(level, bx - 1, bz - 1);
                // Each block of height difference changes the shade by 15 %, limited to 0.62..1.4,
                // to avoid black or saturated pixels.
                double shade = clamp(1.0 + (h - hnw) * 0.15, 0.62, 1.4);
                double val = clamp(lum * shade, 0.0, 1.0);

                img.setPixelRGBA(u, v, packABGR(teinte(val), ALPHA));
            }
        }
        return new DynamicTexture(img);
    }

    /**
     * Hauteur de surface d'un bloc, ou niveau de la mer si son chunk n'est pas
     * chargé.
     */
    private static int hauteurVoisine(ClientLevel level, int bx, int bz) {

        LevelChunk c = level.getChunkSource().getChunkNow(bx >> 4, bz >> 4);
        // Using sea level at the edge of loaded chunks avoids marked edges on empty neighbours.
        return c == null ? level.getSeaLevel() : c.getHeight(Heightmap.Types.WORLD_SURFACE, bx & 0xF, bz & 0xF);
    }

    /** Luminance perçue ∈ [0,1] d'une couleur RGB. */
    private static double luminance(final int rgb) {

        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        // Rec. 601 coefficients, the sum of which is 1, so white gives exactly 1.
        return (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
    }

    /** Mappe une valeur ∈ [0,1] sur le dégradé sombre → clair (RGB). */
    private static int teinte(double val) {

        int r = lerp((VERT_SOMBRE >> 16) & 0xFF, (VERT_CLAIR >> 16) & 0xFF, val);
        int g = lerp((VERT_SOMBRE >> 8) & 0xFF, (VERT_CLAIR >> 8) & 0xFF, val);
        int b = lerp(VERT_SOMBRE & 0xFF, VERT_CLAIR & 0xFF, val);
        return r << 16 | g << 8 | b;
    }

    private static int lerp(int a, int b, double t) {

        return (int) Math.round(a + (b - a) * t);
    }

    private static double clamp(double x, double min, double max) {

        // Compares min first; assumes min ≤ max.
        return x < min ? min : Math.min(x, max);
    }

    /** Empaquette RGB + alpha au format ABGR attendu par {@link NativeImage}. */
    private static int packABGR(int rgb, int a) {

        int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
        // NativeImage stores in ABGR order: red in the low byte.
        return a << 24 | b << 16 | g << 8 | r;
    }
}
