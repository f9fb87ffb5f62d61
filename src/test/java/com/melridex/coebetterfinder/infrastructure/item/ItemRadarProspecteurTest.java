/*
 * Exercises the radar item in the test game. Using it beeps, prospects, opens its screen, saves a
 * screenshot and starts a cooldown. Sneaking and using cycles the stored filter that prospecting
 * then applies. Unknown or missing stored types are recovered, and the tooltip shows the filter.
 */
package com.melridex.coebetterfinder.infrastructure.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melridex.coebetterfinder.Enregistrement;
import com.melridex.coebetterfinder.JeuDeTest;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.infrastructure.item.composant.EtatRadar;

import java.nio.file.Files;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ItemRadarProspecteurTest {

    @Test
    void leRadarProspecteOuvreSonEcranEtRespecteLeCooldown() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        jeu.jouer("/coebf vein set createoreexcavation:ores/coal");
        List<String> vu = jeu.jouer("use");
        assertTrue(vu.get(0).startsWith("[sound] coebetterfinder:radar_use "));
        // (?s) lets .* span lines. The screen lines must come in this order, with any nearest type
        // name and block distance, and six veins detected.
        assertTrue(String.join("\n", vu).matches("(?s).*] Prospecting Radar\n.*] You are standing on a vein!\n"
                + ".*] Current vein: Coal\n.*] Nearest vein: \\w+\n.*] Distance: \\d+ blocks\n.*] Veins detected: 6\n.*"));
        assertTrue(Files.exists(jeu.run.resolve("screen.png")));
        jeu.jouer("esc");
        // The default cooldown is 60 ticks: after 59 a use prints nothing at all, and after one
        // more the screen opens again.
        assertEquals(List.of(), jeu.jouer("wait 59", "use"));
        assertTrue(jeu.jouer("wait 1", "use").contains("[screen] Prospecting Radar"));
    }

    @Test
    void accroupiLeRadarCycleLeFiltreQueLaProspectionApplique() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        // While sneaking, each use advances the filter through the five types in this order, then
        // to All.
        assertEquals(Stream.of("Iron Vein", "Copper Vein", "Coal Vein", "Diamond Vein", "Water Vein", "All")
                        .map(n -> "[action bar] Radar filter: " + n).toList(),
                jeu.jouer("sneak on", "use", "use", "use", "use", "use", "use"));
        // Two more uses step from All past Iron to Copper, so the plain scan that follows shows
        // only copper, two veins.
        jeu.jouer("use", "use", "sneak off");
        List<String> vu = jeu.jouer("use");
        assertTrue(vu.contains("[screen] Nearest vein: Copper") && vu.contains("[screen] Veins detected: 2"), vu::toString);
    }

    @Test
    void unTypeStockeInconnuRameneATousEtUnTypeAbsentAuPremier() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        ItemStack radar = jeu.jeu.player().getItemInHand(InteractionHand.MAIN_HAND);
        // A stored type that is no longer known sends the next cycle step to All; a single-type
        // filter without a type steps to the first type, Iron.
        radar.set(Enregistrement.ETAT_RADAR.get(), new EtatRadar(Optional.of(TypeVeine.deId("createoreexcavation:ores/inconnu")),
                EtatRadar.Mode.TYPE_UNIQUE, Optional.empty()));
        assertEquals(List.of("[action bar] Radar filter: All"), jeu.jouer("sneak on", "use"));
        radar.set(Enregistrement.ETAT_RADAR.get(), new EtatRadar(Optional.empty(), EtatRadar.Mode.TYPE_UNIQUE, Optional.empty()));
        assertEquals(List.of("[action bar] Radar filter: Iron Vein"), jeu.jouer("use"));
    }

    @Test
    void lInfobulleMontreLeFiltreCourantEtLAstuceDuCycle() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        assertEquals(List.of("[tooltip] Prospecting Radar", "[tooltip] Filter: All",
                "[tooltip] Sneak + right-click to change the filter"), jeu.jouer("tooltip"));
        jeu.jouer("sneak on", "use", "use");
        assertEquals("[tooltip] Filter: Copper", jeu.jouer("tooltip").get(1));
    }
}
