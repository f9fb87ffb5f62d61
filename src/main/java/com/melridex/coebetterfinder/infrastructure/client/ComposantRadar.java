package com.melridex.coebetterfinder.infrastructure.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Radar circulaire centré sur le joueur et orienté selon son regard. Les
 * décalages monde sont tournés par {@link #transformer}.
 *
 * <p>Le radar est un disque plein, fond sombre et anneaux concentriques, avec
 * en option une image de terrain, un balayage animé, les points cardinaux, les
 * gisements et le marqueur du joueur.</p>
 */
public final class ComposantRadar extends BaseComponent {

    /* === Palette === */
    private static final int FOND = 0xFF0D1014;
    private static final int ANNEAU = 0xFF2C7A5B;
    private static final int ANNEAU_FAIBLE = 0xFF1B3A2E;
    private static final int CROIX = 0xFF18211C;
    private static final int REGARD = 0xFF6CE0A8;
    private static final int JOUEUR = 0xFFE6E6E6;
    private static final int VEINE_PROCHE = 0xFFFFF1A8;
    private static final int CARDINAL = 0xFF9FB1AA;
    /* Teinte RGB du balayage. */
    private static final int BALAYAGE_RGB = 0x5be0a0;

    /** Durée d'un tour de balayage en ticks (~3.5 s par tour). */
    private static final double PERIODE_TICKS = 70.0;
    /** Longueur angulaire de la trainée derrière l'aiguille (~90°). */
    private static final double TRAINEE = Math.PI / 2;

    private final int taille;
    private final float yawDeg;
    private final double portee;
    private final List<Pt> points;
    private final boolean surVeine;
    private final ResourceLocation terrain;

    /**
     * Point déjà relatif au joueur.
     * @param dx décalage X monde, en blocs
     * @param dz décalage Z monde, en blocs
     * @param couleur couleur ARGB du point.
     * @param proche vrai si ce point doit être mis en évidence.
     */
    public record Pt(double dx, double dz, int couleur, boolean proche) {}

    /**
     * Radar de la position courante du joueur.
     * @param taille taille en pixels GUI (le composant est carré)
     * @param yawDeg direction du regard (convention Minecraft : 0 = sud / +Z)
     * @param portee rayon du radar en blocs (1 si nul ou négatif)
     * @param points cibles à afficher.
     * @param surVeine vrai si le joueur est sur une veine.
     * @param terrain texture du terrain, ou {@code null}
     */
    public ComposantRadar(int taille, float yawDeg, double portee, List<Pt> points, boolean surVeine, ResourceLocation terrain) {

        this.taille = taille;
        this.yawDeg = yawDeg;
        // Guards the division in draw that gives pixels per block, so zero or a negative range
        // never divides by zero.
        this.portee = portee <= 0 ? 1 : portee;
        this.points = points;
        this.surVeine = surVeine;
        this.terrain = terrain;
        // The component is square and fixed; taille also sets the radar radius in draw.
        sizing(Sizing.fixed(taille), Sizing.fixed(taille));
    }

    @Override
    public void draw(final OwoUIDrawContext ctx,
                     final int mouseX,
                     final int mouseY,
                     final float partialTicks,
                     final float delta) {

        // Radius keeps a 2 pixel margin so rings and edge points stay inside the component.
        int cx = x() + taille / 2;
        int cy = y() + taille / 2;
        int r = taille / 2 - 2;
        // Pixels per block, for example r 48 and portee 96 give 0.5.
        double echelle = r / portee;

        // Sine and cosine are computed once and shared by every point and cardinal letter.
        double rad = Math.toRadians(yawDeg);

        double siny = Math.sin(rad);
        double cosy = Math.cos(rad);

        // Fond
        disque(ctx, cx, cy, r, FOND);

        // Terrain
        if (terrain != null) {
            // Drawn right after the background so the cross, rings and sweep appear over the
            // terrain.
            dessinerTerrain(ctx, cx, cy, r);
        }

        // Croix centrale
        ctx.fill(cx - r, cy, cx + r, cy + 1, CROIX);
        ctx.fill(cx, cy - r, cx + 1, cy + r, CROIX);
        // anneaux de distance
        cercle(ctx, cx, cy, r, ANNEAU);
        cercle(ctx, cx, cy, r * 2 / 3, ANNEAU_FAIBLE);
        cercle(ctx, cx, cy, r / 3, ANNEAU_FAIBLE);

        // Faisceau tournant
        dessinerBalayage(ctx, cx, cy, r, partialTicks);

        // Points cardinaux
        Font font = Minecraft.getInstance().font;
        // Cardinal directions are unit vectors in world X,Z, rotated like the veins so they follow
        // the gaze.
        cardinal(ctx, font, "N", 0, -1, cx, cy, r, siny, cosy); // N = -Z
        cardinal(ctx, font, "S", 0, 1, cx, cy, r, siny, cosy);
        cardinal(ctx, font, "E", 1, 0, cx, cy, r, siny, cosy);
        cardinal(ctx, font, "O", -1, 0, cx, cy, r, siny, cosy);

        // Gisements : les points ordinaires d'abord, les proches par-dessus.
        for (Pt p : points) {

            // Two passes: highlighted points are drawn last so no ordinary point hides them.
            if (!p.proche()) {
                dessinerPoint(ctx, cx, cy, r, echelle, p, siny, cosy, p.couleur(), 1);
            }
        }
        for (Pt p : points) {

            if (p.proche()) {

                // Near points are lightened and drawn with a larger margin to stand out.
                int couleur = CouleurMinerai.eclaircir(p.couleur());
                dessinerPoint(ctx, cx, cy, r, echelle, p, siny, cosy, couleur, 2);
            }
        }

        // Halo quand le joueur est sur une veine
        if (surVeine) {
            // Halo is drawn before the chevron and the marker so these stay on top.
            dessinerHaloVeine(ctx, cx, cy, r, partialTicks);
        }
        // Chevron du regard
        dessinerRegard(ctx, cx, cy, r);

        // Marqueur du joueur, agrandi si sur une veine
        if (surVeine) {
            // A 5 by 5 square on a vein, otherwise 3 by 3; fill excludes the upper bound.
            ctx.fill(cx - 2, cy - 2, cx + 3, cy + 3, VEINE_PROCHE);
        } else {
            ctx.fill(cx - 1, cy - 1, cx + 2, cy + 2, JOUEUR);
        }
    }

    /**
     * Halo doré qui respire autour du centre, signalant que le joueur est
     * sur une veine. Le rayon et l'opacité pulsent au rythme
     * {@code sin} du temps de jeu.
     *
     * @param ctx            contexte de dessin
     * @param cx             centre X du radar (écran)
     * @param cy             centre Y du radar (écran)
     * @param r              rayon du radar, sert d'échelle au halo
     * @param partialTicks   fraction de tick, lissage de l'animation
     */
    private void dessinerHaloVeine(OwoUIDrawContext ctx, int cx, int cy, int r, float partialTicks) {

        // Without a level the time stays 0, so the pulse is frozen rather than failing.
        long t = Minecraft.getInstance().level != null ? Minecraft.getInstance().level.getGameTime() : 0L;
        // 0.18 radians per tick gives a period of 2π / 0.18, about 35 ticks, about 1.75 s at 20
        // ticks per second.
        double phase = ((double) t + partialTicks) * 0.18; // pulsation ~1,75 s par cycle
        double pulse = 0.5 + 0.5 * Math.sin(phase); // 0..1

        // Radius swings between 20 % and 38 % of r; alpha between 120 and 230.
        int rayon = (int) Math.round(r * (0.20 + 0.18 * pulse));
        int alpha = (int) Math.round(120 + 110 * pulse);
        // Alpha goes in the top byte of an ARGB colour; the two rings, one pixel apart, give a
        // thicker outline.
        int couleur = (alpha << 24) | 0xF1C77A;
        cercle(ctx, cx, cy, rayon, couleur);
        cercle(ctx, cx, cy, rayon + 1, couleur);
    }

    /** Vecteur monde→carte {@code [sx, sy]} (échelle non appliquée). */
    private static double[] transformer(double dx, double dz, double siny, double cosy) {

        // Rotates by the yaw so the gaze points up on screen; for yaw 0, gaze +Z, a point at dz 1
        // gives sy -1, that is up.
        double sx = -(dx * cosy + dz * siny);
        double sy = dx * siny - dz * cosy;
        return new double[]{sx, sy};
    }

    /**
     * Dessine un point transformé et mis à l'échelle, ramené sur le bord du
     * disque s'il est hors de portée.
     * @param ctx gestionnaire graphique.
     * @param cx Centre X
     * @param cy Centre Y
     * @param r Rayon du disque
     * @param echelle Echelle d'affichage en pixels par bloc
     * @param p Le point relatif au joueur
     * @param siny Sinus du regard
     * @param cosy Cosinus du regard
     * @param couleur Couleur du point
     * @param marge Marge ajoutée autour du point
     */
    private void dessinerPoint(OwoUIDrawContext ctx, int cx, int cy, int r, double echelle,
                               Pt p, double siny, double cosy, int couleur, int marge) {

        double[] t = transformer(p.dx(), p.dz(), siny, cosy);
        double sx = t[0] * echelle;
        double sy = t[1] * echelle;
        double len = Math.sqrt(sx * sx + sy * sy);

        // ramené sur le bord du disque
        if (len > r) { sx = sx / len * r; sy = sy / len * r; }
        int px = cx + (int) Math.round(sx);
        int py = cy + (int) Math.round(sy);
        // Square 2 + 2·marge pixels wide, centred on the point.
        ctx.fill(px - 1 - marge, py - 1 - marge, px + 1 + marge, py + 1 + marge, couleur);
    }

    /**
     * Dessine la lettre d'un point cardinal près du bord du disque.
     *
     * @param ctx gestionnaire graphique.
     * @param font la font à utiliser
     * @param s chaine de caractère affichée
     * @param ux direction X monde du point cardinal
     * @param uz direction Z monde du point cardinal
     * @param cx Centre X
     * @param cy Centre Y
     * @param r Rayon du disque
     * @param siny Sinus du regard
     * @param cosy Cosinus du regard
     *
     */
    private static void cardinal(OwoUIDrawContext ctx, Font font, String s, int ux, int uz,
                                 int cx, int cy, int r, double siny, double cosy) {

        double[] t = transformer(ux, uz, siny, cosy);
        // Placed 6 pixels inside the edge and centred on the text size.
        int x = cx + (int) Math.round(t[0] * (r - 6)) - font.width(s) / 2;
        int y = cy + (int) Math.round(t[1] * (r - 6)) - font.lineHeight / 2;
        ctx.drawString(font, s, x, y, CARDINAL, false);
    }

    /**
     * Dessine le regard du joueur : un petit chevron pointant vers le haut.
     * @param ctx gestionnaire graphique.
     * @param cx Centre X
     * @param cy Centre Y
     * @param r Rayon du disque
     */
    private void dessinerRegard(OwoUIDrawContext ctx, int cx, int cy, int r) {

        // The tip is one pixel below the top edge; each row widens by one pixel on each side.
        int tip = cy - r + 1;

        for (int i = 0; i < 5; i++) {
            ctx.fill(cx - i, tip + i, cx + i + 1, tip + i + 1, REGARD);
        }
        // The stem runs down to the centre.
        ctx.fill(cx - 1, tip + 5, cx + 1, cy, REGARD);
    }

    /**
     * Plaque l'image de terrain sur le disque, tournée selon le regard via
     * {@link Axis#ZP}.
     *
     * @param ctx   contexte de dessin
     * @param cx    centre X du radar (écran)
     * @param cy    centre Y du radar (écran)
     * @param r     rayon du radar = demi-côté de l'image
     */
    private void dessinerTerrain(OwoUIDrawContext ctx, int cx, int cy, int r) {

        double rad = Math.toRadians(yawDeg);

        /* Rotation qui aligne l'image (nord en haut) sur la direction du regard. */
        float theta = (float) Math.atan2(Math.sin(rad), -Math.cos(rad));

        // The image side equals the disc diameter, so one pixel matches the scale of the points
        // only if the texture was built with the same range.
        final int taille = r * 2;

        RenderSystem.enableBlend();
        ctx.pose().pushPose();
        ctx.pose().translate(cx, cy, 0.0F);
        ctx.pose().mulPose(Axis.ZP.rotation(theta));
        // Blit drawn at -r,-r because the origin was moved to the centre, so the rotation turns
        // around the middle of the radar.
        ctx.blit(terrain, -r, -r, 0.0F, 0.0F, taille, taille, taille, taille);
        ctx.pose().popPose();
    }

    /**
     * Balayage tournant au fil du temps de jeu : une trainée en éventail
     * dégradé suivie d'un bras net.
     *
     * @param ctx           contexte de dessin
     * @param cx            centre X du radar (écran)
     * @param cy            centre Y du radar (écran)
     * @param r             rayon du radar en pixels
     * @param partialTicks  fraction de tick, lissage du tracé
     */
    private void dessinerBalayage(OwoUIDrawContext ctx, int cx, int cy, int r, float partialTicks) {

        // progression du balayage selon le temps de jeu (≈3,5 s par tour)
        long t = Minecraft.getInstance().level != null ? Minecraft.getInstance().level.getGameTime() : 0L;
        // Modulo before dividing keeps tour in 0..1; 70 ticks gives 3.5 s at 20 ticks per second.
        double tour = (((double) t + partialTicks) % PERIODE_TICKS) / PERIODE_TICKS; // 0..1

        double tete = tour * 2.0 * Math.PI;
        int cr = (BALAYAGE_RGB >> 16) & 0xFF;
        int cg = (BALAYAGE_RGB >> 8) & 0xFF;
        int cb = BALAYAGE_RGB & 0xFF;
        int alphaMax = 0x82;

        Matrix4f m = ctx.pose().last().pose();
        RenderSystem.enableBlend();
        // The position/colour shader matches the POSITION_COLOR vertex format of the fan.
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        // L'éventail est un triangle fan : centre + arc de la trainée
        BufferBuilder bb = Tesselator.getInstance()
                .begin(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.POSITION_COLOR);
        // centre, faible opacité
        bb.addVertex(m, cx, cy, 0).setColor(cr, cg, cb, 0x20);

        int pas = 24;
        // 25 vertices, ends included, along the trail, with alpha going from 0x82 at the head to 0
        // at the end.
        for (int i = 0; i <= pas; i++) {
            double frac = i / (double) pas;
            double ang = tete - frac * TRAINEE;
            float vx = cx + (float) (Math.cos(ang) * r);
            float vy = cy + (float) (Math.sin(ang) * r);
            int a = (int) Math.round(alphaMax * (1.0 - frac));
            bb.addVertex(m, vx, vy, 0).setColor(cr, cg, cb, a);
        }
        // Blending is disabled again after the fan; the arm is drawn through ctx.fill.
        BufferUploader.drawWithShader(bb.buildOrThrow());
        RenderSystem.disableBlend();

        // bras du balayage, ligne nette d'un pixel
        int brasA = 0xDC;
        int bras = (brasA << 24) | BALAYAGE_RGB;
        // The arm is drawn pixel by pixel from radius 1 to r.
        for (int i = 1; i <= r; i++) {
            int x = cx + (int) Math.round(Math.cos(tete) * i);
            int y = cy + (int) Math.round(Math.sin(tete) * i);
            ctx.fill(x, y, x + 1, y + 1, bras);
        }
    }

    /**
     * Un disque plein, calculé par rangées horizontales.
     * @param ctx gestionnaire graphique.
     * @param cx Centre X
     * @param cy Centre Y
     * @param r Rayon du disque
     * @param couleur Couleur
     */
    private static void disque(OwoUIDrawContext ctx, int cx, int cy, int r, int couleur) {

        for (int dy = -r; dy <= r; dy++) {

            // max(0, …) protects the root against a negative value; each row is a 1 pixel
            // horizontal strip.
            int dx = (int) Math.round(Math.sqrt(Math.max(0, r * r - dy * dy)));
            ctx.fill(cx - dx, cy + dy, cx + dx, cy + dy + 1, couleur);
        }
    }

    /**
     * Contour d'un cercle, approché par un point tous les 4 degrés.
     * @param ctx gestionnaire graphique.
     * @param cx Centre X
     * @param cy Centre Y
     * @param r Rayon du cercle
     * @param couleur Couleur
     */
    private static void cercle(OwoUIDrawContext ctx, int cx, int cy, int r, int couleur) {

        // 90 separate points, so large circles show gaps between points.
        for (int deg = 0; deg < 360; deg += 4) {

            double a = Math.toRadians(deg);
            int x = cx + (int) Math.round(Math.cos(a) * r);
            int y = cy + (int) Math.round(Math.sin(a) * r);
            ctx.fill(x, y, x + 1, y + 1, couleur);
        }
    }
}
