package com.melridex.coebetterfinder.infrastructure.client;

import com.melridex.coebetterfinder.Enregistrement;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Écran du radar de prospection. Mise en page : le composant {@link ComposantRadar} (sonar) à gauche et le panneau d'infos à droite,
 * alignés sur la ligne centrale.
 */
public final class EcranRadar extends BaseOwoScreen<FlowLayout> {

    /** Taille (px) du sonar. */
    private static final int TAILLE_RADAR = 150;

    /** Largeur du panneau d'infos. */
    private static final int LARGEUR_INFOS = 168;

    private static final int RAYON_RADAR = 73;
    /** Identifiant de la texture terrain dans le TextureManager. */
    private static final ResourceLocation ID_TERRAIN = ResourceLocation.fromNamespaceAndPath("coebetterfinder", "radar_terrain");

    /** Distance (blocs) à partir de laquelle le bip commence. */
    private static final int SEUIL_BIP = 80;
    /** Intervalle (ticks) du bip à portée rapprochée. */
    private static final int BIP_MIN_TICKS = 3;
    /** Intervalle (ticks) du bip à la limite du seuil. */
    private static final int BIP_MAX_TICKS = 40;

    private static final int TEXTE = 0xE6E6E6;
    private static final int TITRE = 0xF1C77A;
    private static final int LABEL = 0x9FB1AA;
    private static final int SUR_VEINE = 0x7CF2A0;

    private static final Surface FOND_ECRAN = Surface.flat(0xA0090A0D);
    /** Panneau principal (fond sombre + liseré). */
    private static final Surface FOND_PANNEAU = Surface.flat(0xF0161A20).and(Surface.outline(0xFF39414C));
    /** Cadre interne du sonar. */
    private static final Surface FOND_RADAR = Surface.flat(0xFF0D1014).and(Surface.outline(0xFF2C7A5B));

    private final PaquetResultatProspection data;
    private final float yawDeg;
    private final double portee;
    /** Points du sonar, en blocs relatifs au joueur ; le composant fait la mise à l'échelle. */
    private final List<ComposantRadar.Pt> points;
    private final boolean aCible;
    private final boolean surVeine;
    /** Distance précalculée à la cible la plus proche (0 si aucune cible) — évite de refaire le calcul à chaque tick du bip. */
    private final int distance;
    private final double originX, originZ;

    /** Texture terrain enregistrée au {@link net.minecraft.client.renderer.texture.TextureManager} à l'ouverture, libérée à la fermeture. */
    private ResourceLocation terrain;
    /** Compteur de ticks modulant la cadence du bip ; incrémenté dans {@link #tick()}. */
    private int tickBip = 0;

    /** Construit un écran à partir d'un paquet réseau et des coordonnées du joueur au moment de l'ouverture. */
    private EcranRadar(PaquetResultatProspection data, double px, double pz, float yawDeg) {
        this.data = data;
        this.yawDeg = yawDeg;
        this.originX = px;
        this.originZ = pz;
        this.surVeine = data.courantType().isPresent();
        var proche = data.proche();
        this.aCible = proche.isPresent();

        // === Préparation des points ===
        // 1) Crée les points en relevant la plus grande distance, pour ajuster la portée ensuite.
        double rayonBlocs = 256.0; // portée minimale affichée
        List<ComposantRadar.Pt> pts = new ArrayList<>();
        double maxLen = 0.0;
        for (PaquetResultatProspection.PointVeine pv : data.points()) {
            // +0.5 : centre du bloc.
            double dx = pv.blocX() + 0.5 - px;
            double dz = pv.blocZ() + 0.5 - pz;
            pts.add(new ComposantRadar.Pt(dx, dz, CouleurMinerai.pour(pv.type()), false));
            maxLen = Math.max(maxLen, Math.sqrt(dx * dx + dz * dz));
        }
        if (aCible) {
            double dx = proche.get().blocX() + 0.5 - px;
            double dz = proche.get().blocZ() + 0.5 - pz;
            // Distance is computed once here, rounded to whole blocks, and is what drives both the
            // beep cadence and the number shown in the panel; 0 only ever means "no target"
            // because aCible gates every use.
            this.distance = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
            // The nearest target is added last, after the ordinary vein points, and is the only
            // point flagged true.
            pts.add(new ComposantRadar.Pt(dx, dz, CouleurMinerai.pour(proche.get().type()), true));
            // The target also widens maxLen, so a nearest vein farther than every listed vein
            // still fits on the sonar.
            maxLen = Math.max(maxLen, Math.sqrt(dx * dx + dz * dz));
        } else {
            this.distance = 0;
        }
        this.points = pts;
        // La plus grande des deux : portée fixe rayonBlocs si toutes les veines rentrent, élargie si une veine dépasse.
        this.portee = Math.max(rayonBlocs, maxLen * 1.1);

        // 2) Texture terrain — enregistrée sous un ID fixe.
        Minecraft mc = Minecraft.getInstance();
        // The terrain layer is built with the final range, so it must come after range is settled;
        // its side is the diameter of the drawn radar disc.
        DynamicTexture tex = CoucheChunk.construire(mc.level, px, pz, portee, RAYON_RADAR * 2);
        // When no texture is produced, terrain stays null and the sonar is given null, so it has
        // nothing to draw under the points.
        if (tex != null) {
            // Every screen registers under the same fixed id, so opening a new radar replaces the
            // previous texture under that id.
            mc.getTextureManager().register(ID_TERRAIN, tex);
            this.terrain = ID_TERRAIN;
        }
    }

    /** Point d'entrée : ouvre l'écran radar avec le paquet reçu du serveur (no-op si le joueur n'est pas dans un monde). */
    public static void ouvrir(PaquetResultatProspection paquet) {
        Minecraft mc = Minecraft.getInstance();
        // Outside a world there is no player position to center on, so no sound plays and no
        // screen opens.
        if (mc.player == null) return;
        mc.getSoundManager().play(SimpleSoundInstance
                .forUI(Enregistrement.SON_RADAR.get(), 1.0f, 0.8f));
        // Position and facing are captured once at opening; the screen does not follow later
        // player movement. An open screen is closed first, so its release of the shared terrain id
        // comes before the new screen registers its texture under it.
        mc.setScreen(null);
        mc.setScreen(new EcranRadar(paquet, mc.player.getX(), mc.player.getZ(), mc.player.getVisualRotationYInDegrees()));
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /** Libère la texture terrain quand l'écran est fermé. */
    @Override
    public void removed() {
        // The null check makes a second call do nothing, and clearing terrain stops a double
        // release.
        if (terrain != null) {
            Minecraft.getInstance().getTextureManager().release(terrain);
            terrain = null;
        }
        super.removed();
    }

    // === Bip ===

    @Override
    public void tick() {
        super.tick();
        // No beeps without a target or beyond 80 blocks; the counter does not advance either, so
        // it resumes where it stopped.
        if (!aCible || distance > SEUIL_BIP) return;
        tickBip++;
        // The interval is recomputed every tick but distance is fixed for the screen's life, so
        // the cadence stays steady.
        if (tickBip % intervalleBip() == 0) jouerBip();
    }

    /**
     * Intervalle (ticks) des bips en fonction de la distance.
     * proche (~0 m) → ~3 ticks (vif) ; loin (80 m) → ~40 ticks (espacé).
     */
    private int intervalleBip() {
        // Example: at 40 blocks ratio is 0.5, giving round(3 + 37 × 0.5) = round(21.5) = 22 ticks
        // between beeps.
        double ratio = Math.min(1.0, Math.max(0.0, distance / (double) SEUIL_BIP));
        // The floor of 1 keeps the modulo in tick() from ever dividing by zero.
        return Math.max(1, (int) Math.round(BIP_MIN_TICKS + (BIP_MAX_TICKS - BIP_MIN_TICKS) * ratio));
    }

    /** Joue un bip UI sonar, pitch plus aigu à mesure que la distance diminue. */
    private void jouerBip() {
        double ratio = Math.min(1.0, distance / (double) SEUIL_BIP);
        // Pitch runs from 1.4 at distance 0 down to 0.9 at 80 blocks; at 40 blocks it is 1.15.
        float pitch = (float) (1.4 - 0.5 * ratio);
        Minecraft.getInstance().getSoundManager().play(
                SimpleSoundInstance
                        .forUI(Enregistrement.SON_RADAR.get(), pitch, 0.8f));
    }

    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout root) {
        root.surface(FOND_ECRAN)
                .horizontalAlignment(HorizontalAlignment.CENTER)
                .verticalAlignment(VerticalAlignment.CENTER);

        // Panneau principal : sonar à gauche, infos à droite, alignés verticalement au centre.
        FlowLayout panneau = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        panneau.surface(FOND_PANNEAU).padding(Insets.of(10));
        panneau.gap(10).verticalAlignment(VerticalAlignment.CENTER);

        // === Gauche : sonar ===
        FlowLayout gauche = Containers.verticalFlow(Sizing.content(), Sizing.content());
        gauche.surface(FOND_RADAR).padding(Insets.of(6));
        // terrain may be null here when no terrain texture could be built.
        gauche.child(new ComposantRadar(TAILLE_RADAR, yawDeg, portee, points, surVeine, terrain));
        panneau.child(gauche);

        // === Droite : infos ===
        FlowLayout droite = Containers.verticalFlow(Sizing.fixed(LARGEUR_INFOS), Sizing.content());
        droite.padding(Insets.of(2));
        droite.gap(6);

        // Titre.
        droite.child(Components.label(Component.translatable("item.coebetterfinder.radar_prospecteur")
                .withColor(TITRE)));

        if (surVeine) {
            // Bannière « sur veine », largeur bornée pour le retour à la ligne.
            LabelComponent banniere = Components.label(Component.translatable("hud.coebetterfinder.surVeine")
                    .withColor(SUR_VEINE));
            banniere.maxWidth(LARGEUR_INFOS - 4);
            droite.child(banniere);
        }
        droite.child(ligne("hud.coebetterfinder.courant",
                nom(data.courantType()),
                surVeine ? CouleurMinerai.pour(data.courantType().get()) : TEXTE));
        droite.child(ligne("hud.coebetterfinder.proche",
                aCible ? nom(Optional.of(data.proche().get().type())) : aucune(),
                aCible ? CouleurMinerai.pour(data.proche().get().type()) : TEXTE));
        if (aCible) {
            droite.child(ligne("hud.coebetterfinder.distance", Component.literal(String.valueOf(distance)), TEXTE));
        }
        droite.child(ligne("hud.coebetterfinder.veines",
                Component.literal(String.valueOf(data.points().size())), TEXTE));

        panneau.child(droite);

        // Croix de fermeture en overlay en haut à droite du panneau.
        panneau.child(boutonFermer());
        root.child(panneau);
    }

    /**
     * Bouton [X] en overlay en haut à droite du panneau. Ferme l'écran au clic.
     */
    private FlowLayout boutonFermer() {
        FlowLayout fermer = Containers.verticalFlow(Sizing.fixed(12), Sizing.fixed(12));
        fermer.child(Components.label(Component.literal("✕").withColor(LABEL)));
        fermer.horizontalAlignment(HorizontalAlignment.CENTER)
                .verticalAlignment(VerticalAlignment.CENTER);
        // A transparent surface is set at rest so the hover handlers below have a state to return
        // to.
        fermer.surface(Surface.flat(0x00000000)); // transparent au repos
        fermer.cursorStyle(CursorStyle.HAND);
        fermer.tooltip(Component.translatable("gui.coebetterfinder.fermer"));
        // Coin supérieur droit du parent (positions relatives en pourcentages).
        fermer.positioning(Positioning.relative(100, 0));
        fermer.mouseEnter().subscribe(() -> fermer.surface(Surface.flat(0x33FFFFFF)));
        fermer.mouseLeave().subscribe(() -> fermer.surface(Surface.flat(0x00000000)));
        // Returning true consumes the click so it does not reach widgets under the button.
        fermer.mouseDown().subscribe((mx, my, b) -> { onClose(); return true; });
        return fermer;
    }

    private static LabelComponent ligne(String cleLang, Component valeur, int couleurValeur) {
        // The value keeps its own color inside a label-colored line; copy() leaves the caller's
        // component unchanged.
        LabelComponent label = Components.label(Component.translatable(cleLang, valeur.copy().withColor(couleurValeur)).withColor(LABEL));
        // Width is the panel width less the 2 px padding on each side.
        label.maxWidth(LARGEUR_INFOS - 4); // retour à la ligne forcé
        return label;
    }

    private static Component nom(Optional<String> idVeine) {
        if (idVeine.isEmpty()) return aucune();
        // Humanise l'identifiant : "create_ore_excavation:iron_ore_vein" → "Iron Ore Vein".
        ResourceLocation rl = ResourceLocation.tryParse(idVeine.get());
        // When the id cannot be parsed as a resource location, the raw string is used as-is.
        String chemin = rl != null ? rl.getPath() : idVeine.get();
        int slash = chemin.lastIndexOf('/');
        // Only the last path segment is kept: "ores/iron_ore_vein" gives "iron_ore_vein".
        String segment = slash >= 0 ? chemin.substring(slash + 1) : chemin;
        return Component.literal(joli(segment));
    }

    /** Transforme {@code iron_ore_vein} en {@code Iron Ore Vein}. */
    private static String joli(String brut) {
        String[] mots = brut.replace('_', ' ').trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String mot : mots) {
            if (mot.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            // Only the first letter is raised; the rest of the word keeps its original case.
            sb.append(Character.toUpperCase(mot.charAt(0))).append(mot.substring(1));
        }
        // An input made only of underscores or spaces yields no words and is returned unchanged.
        return sb.isEmpty() ? brut : sb.toString();
    }

    private static Component aucune() {
        return Component.translatable("hud.coebetterfinder.aucune");
    }
}
