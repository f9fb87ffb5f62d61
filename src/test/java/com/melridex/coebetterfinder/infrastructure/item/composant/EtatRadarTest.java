/*
 * Checks the radar state component. Its persistent codec and its network stream codec both
 * round-trip a full state and the default. An empty object reads as the default and the mode is
 * written by its lowercase name. In mode tous the stored type is kept but not used as a filter.
 */
package com.melridex.coebetterfinder.infrastructure.item.composant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.melridex.coebetterfinder.Enregistrement;
import com.melridex.coebetterfinder.JeuDeTest;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.infrastructure.item.composant.EtatRadar.Mode;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import org.junit.jupiter.api.Test;

class EtatRadarTest {

    /**
     * A fluid type, a large chunk coordinate and type_unique give all three fields non-default
     * values.
     */
    private static final EtatRadar PLEIN = new EtatRadar(Optional.of(new TypeVeine("createoreexcavation:fluids/water", true)),
            Mode.TYPE_UNIQUE, Optional.of(new PositionChunk(-3, 70000)));

    @Test
    void leComposantEnregistreEstPersistantEtSynchroniseEtFaitLAllerRetour() {
        // Started only so that the registered component type exists.
        JeuDeTest.demarrer();
        DataComponentType<EtatRadar> type = Enregistrement.ETAT_RADAR.get();
        for (EtatRadar etat : List.of(PLEIN, EtatRadar.DEFAUT)) {
            assertEquals(etat, type.codec().decodeJson(type.codec().encodeJson(etat)));
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
            type.streamCodec().encode(buf, etat);
            assertEquals(etat, type.streamCodec().decode(buf));
            // No bytes may remain, so encode and decode must handle the same fields.
            assertEquals(0, buf.readableBytes());
        }
    }

    @Test
    void leModeAbsentSeLitTousSEcritParSonNomEtTousIgnoreLeTypeStocke() {
        assertEquals(EtatRadar.DEFAUT, EtatRadar.CODEC.decodeJson(JsonParser.parseString("{}")));
        assertEquals("type_unique", EtatRadar.CODEC.encodeJson(PLEIN).getAsJsonObject().get("mode").getAsString());
        EtatRadar tous = EtatRadar.CODEC.decodeJson(JsonParser.parseString(
                "{\"mode\":\"tous\",\"typeCible\":{\"id\":\"createoreexcavation:ores/iron\"}}"));
        assertEquals(new EtatRadar(Optional.of(TypeVeine.deId("createoreexcavation:ores/iron")), Mode.TOUS, Optional.empty()), tous);
        assertEquals(Optional.empty(), tous.filtreEffectif());
    }
}
