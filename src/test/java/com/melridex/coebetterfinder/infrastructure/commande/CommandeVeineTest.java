/*
 * Runs the coebf vein subcommands as chat lines and checks their replies. set places a vein with
 * an optional chunk and multiplier, refuses unknown types and occupied chunks, and completes type
 * ids. remove and list work around the player, and the command requires permission level 2.
 */
package com.melridex.coebetterfinder.infrastructure.commande;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melridex.coebetterfinder.JeuDeTest;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class CommandeVeineTest {

    private static final String V = "/coebf vein ";
    private static final String FER = "createoreexcavation:ores/iron";

    @Test
    void setPoseRefuseUnTypeInconnuOuUnChunkOccupeEtCompleteLeType() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        // Without coordinates set uses the player's chunk, 0, 0 at start; the trailing 2.5 is the
        // multiplier.
        assertEquals(List.of("[chat] Vein " + FER + " posed on chunk 0, 0",
                "[chat] Vein createoreexcavation:ores/coal posed on chunk 1, 1",
                "[chat] Vein createoreexcavation:ores/copper posed on chunk -1, -1"),
                jeu.jouer(V + "set " + FER, V + "set createoreexcavation:ores/coal 1 1",
                        V + "set createoreexcavation:ores/copper -1 -1 2.5"));
        // list shows readable names, so the ids above appear as Iron, Coal and Copper Vein.
        assertTrue(jeu.jouer(V + "list").containsAll(List.of("[chat]  - Iron Vein at chunk 0, 0",
                "[chat]  - Coal Vein at chunk 1, 1", "[chat]  - Copper Vein at chunk -1, -1")));
        // minecraft:dirt is not a known vein type, and chunk 0, 2 holds a vein from the start.
        assertEquals(List.of("[chat] Unknown vein type: minecraft:dirt", "[chat] Chunk 0, 2 already holds a vein"),
                jeu.jouer(V + "set minecraft:dirt 5 5", V + "set " + FER + " 0 2"));
        // Completing the prefix ores/c offers both matching ids, comma-separated.
        assertEquals("[suggestions] createoreexcavation:ores/coal, createoreexcavation:ores/copper",
                jeu.jouer(V + "set createoreexcavation:ores/c").get(0));
    }

    @Test
    void removeRetireLaVeineEtSignaleUnChunkSansVeine() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        // tp 8 40 puts the player in chunk 0, 2, which remove clears without coordinates; the
        // second removal of 1, 2 finds nothing.
        assertEquals(List.of("[chat] Vein removed from chunk 0, 2", "[chat] Vein removed from chunk 1, 2",
                "[chat] Chunk 1, 2 holds no vein"), jeu.jouer("tp 8 40", V + "remove", V + "remove 1 2", V + "remove 1 2"));
    }

    @Test
    void listDonneLesVeinesLesPlusProchesDAbordOuDitQuIlNYEnAPas() {
        JeuDeTest jeu = JeuDeTest.demarrer();
        // Radius 3 lists four veins nearest first from chunk 0, 0, from 0, 2 to -3, 3.
        assertEquals(List.of("[chat] 4 vein(s) within 3 chunks:", "[chat]  - Iron Vein at chunk 0, 2",
                "[chat]  - Copper Vein at chunk 1, 2", "[chat]  - Iron Vein at chunk -3, 0",
                "[chat]  - Coal Vein at chunk -3, 3"), jeu.jouer(V + "list"));
        List<String> large = jeu.jouer(V + "list 8");
        assertEquals(15, large.size());
        assertEquals("[chat] 14 vein(s) within 8 chunks:", large.get(0));
        // At radius 8 the header and 14 entries make 15 lines, the farthest at -6, -8; 33 exceeds
        // the argument maximum of 32.
        assertEquals("[chat]  - Iron Vein at chunk -6, -8", large.get(14));
        assertEquals(List.of("[chat] No vein within 0 chunks"), jeu.jouer(V + "list 0"));
        assertTrue(jeu.jouer(V + "list 33").get(0).startsWith("[chat] Integer must not be more than 32"));
    }

    @Test
    void exigeLeNiveauDePermissionDeux() throws Exception {
        ServerLevel niveau = JeuDeTest.demarrer().jeu.level();
        CommandDispatcher<CommandSourceStack> d = new CommandDispatcher<>();
        CommandeVeine.enregistrer(d);
        // At permission level 0 the command is not even visible, so Brigadier reports it unknown;
        // at level 2 execute returns 4, matching the four veins of the default list.
        CommandSyntaxException e = assertThrows(CommandSyntaxException.class,
                () -> d.execute("coebf vein list", new CommandSourceStack(new ServerPlayer(niveau, 0))));
        assertTrue(e.getMessage().startsWith("Unknown command"));
        assertEquals(4, d.execute("coebf vein list", new CommandSourceStack(new ServerPlayer(niveau, 2))));
    }
}
