/*
 * Round-trips the prospecting result packet through its stream codec twice. The first packet has
 * negative coordinates, a long above the int range, every optional present and two points; the
 * second is fully empty. No bytes may be left unread.
 */
package com.melridex.coebetterfinder.infrastructure.reseau;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection.InfoProche;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection.PointVeine;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;

class PaquetResultatProspectionTest {

    @Test
    void leStreamCodecTransporteNegatifsOptionnelsEtListe() {
        // 5_000_000_000 exceeds the int maximum, so this field must travel as a long to come back
        // equal.
        var plein = new PaquetResultatProspection(-3, -70000, Optional.of("createoreexcavation:ores/coal"), 5_000_000_000L,
                Optional.of(new InfoProche("createoreexcavation:ores/iron", -40, -1_000_000, 2223L)),
                List.of(new PointVeine("a:b", -8, 24), new PointVeine("c:d", 40, -56)));
        var vide = new PaquetResultatProspection(0, 0, Optional.empty(), 0L, Optional.empty(), List.of());
        for (var paquet : List.of(plein, vide)) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
            PaquetResultatProspection.STREAM_CODEC.encode(buf, paquet);
            assertEquals(paquet, PaquetResultatProspection.STREAM_CODEC.decode(buf));
            assertEquals(0, buf.readableBytes());
        }
    }
}
