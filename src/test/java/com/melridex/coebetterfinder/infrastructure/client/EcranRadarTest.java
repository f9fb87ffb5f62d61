/*
 * Drives the radar screen through the test game. While open it beeps and game time keeps running.
 * The cross or Escape closes it and frees its terrain texture, and beeping depends on where the
 * player stands.
 */
package com.melridex.coebetterfinder.infrastructure.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.melridex.coebetterfinder.JeuDeTest;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class EcranRadarTest {

    private static DynamicTexture terrain() {
        return Minecraft.getInstance().getTextureManager()
                .getTexture(ResourceLocation.fromNamespaceAndPath("coebetterfinder", "radar_terrain"));
    }

    @Test
    void lEcranBipeSansPauseEtSeFermeParLaCroixOuEchapEnLiberantLeTerrain() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        jeu.jouer("use");
        long temps = jeu.jeu.level().getGameTime();
        // Forty waited ticks give one beep and advance game time by 40, so the open screen does
        // not pause the game.
        assertEquals(List.of("[sound] coebetterfinder:radar_use pitch 1.14 volume 0.80"), jeu.jouer("wait 40"));
        assertEquals(temps + 40, jeu.jeu.level().getGameTime());
        assertEquals(List.of(), jeu.jouer("click 240 135"));
        assertNotNull(terrain());
        assertEquals(List.of("[screen] closed"), jeu.jouer("click 404 57"));
        assertNull(terrain());
        // The 20 extra ticks make 60 since the first use, the default cooldown, so the radar can
        // open again.
        jeu.jouer("wait 20", "use");
        assertNotNull(terrain());
        assertEquals(List.of("[screen] closed"), jeu.jouer("esc"));
        assertNull(terrain());
    }

    @Test
    void leBipPasseDe3TicksAuContactA40TicksA80BlocsPuisSeTait() {
        JeuDeTest jeu = JeuDeTest.demarrer(0, "[radar]\ncooldownTicks = 10\n");
        // With a 10-tick cooldown each call can reopen the screen. At block -40, 8 it beeps 13
        // times in 40 ticks, at 200, -152 once, and one block further not at all.
        assertEquals(Collections.nCopies(13, "1.40"), bips(jeu, "tp -40 8"));
        assertEquals(List.of("0.90"), bips(jeu, "tp 200 -152"));
        assertEquals(List.of(), bips(jeu, "tp 201 -152"));
    }

    /** Hauteurs des bips pendant 40 ticks de l'écran ouvert à ce point. */
    private static List<String> bips(JeuDeTest jeu, String tp) {
        jeu.jouer(tp, "use");
        return jeu.jouer("wait 40", "esc").stream().filter(l -> l.startsWith("[sound]")).map(l -> l.split(" ")[3]).toList();
    }
}
