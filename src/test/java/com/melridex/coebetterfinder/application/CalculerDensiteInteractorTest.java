/*
 * Tests the interactor that picks which vein type, if any, goes on a chunk, feeding it a fixed
 * target density and proxy ports. The choice must depend only on seed and position and must be a
 * known type. It must give nothing when the chunk already has a vein, the target is zero or no
 * type is known.
 */
package com.melridex.coebetterfinder.application;

import static org.junit.jupiter.api.Assertions.*;

import com.melridex.coebetterfinder.domaine.port.FournisseurSpawn;
import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.junit.jupiter.api.Test;

class CalculerDensiteInteractorTest {

    private static final List<TypeVeine> TYPES = List.of(
            TypeVeine.deId("a:fer"), TypeVeine.deId("a:cuivre"), TypeVeine.deId("a:charbon"));

    /**
     * Builds the interactor with a density function that returns cible for any distance. One
     * shared handler serves both port proxies: lire gives lue, typesConnus gives types, and any
     * other method returns the Integer 0.
     */
    private static Optional<TypeVeine> decider(double cible, Optional<Veine> lue, List<TypeVeine> types,
                                               PositionChunk p, long seed) {
        InvocationHandler h = (o, m, a) -> switch (m.getName()) {
            case "lire" -> lue;
            case "typesConnus" -> types;
            default -> 0;
        };
        ClassLoader cl = RegistreVeines.class.getClassLoader();
        return new CalculerDensiteInteractor(d -> cible,
                (FournisseurSpawn) Proxy.newProxyInstance(cl, new Class<?>[] {FournisseurSpawn.class}, h),
                (RegistreVeines) Proxy.newProxyInstance(cl, new Class<?>[] {RegistreVeines.class}, h))
                .decider(p, seed);
    }

    @Test
    void memeSeedEtPositionDonnentLeMemeTypeConnuUnAutreSeedDAutres() {
        List<Optional<TypeVeine>> a = new ArrayList<>(), b = new ArrayList<>(), c = new ArrayList<>();
        for (int x = -10; x < 10; x++) {
            PositionChunk p = new PositionChunk(x, 7);
            // A target of 1 with no vein present is expected to yield a type for each of the
            // twenty chunks, and seed 43 must change at least one of them.
            a.add(decider(1, Optional.empty(), TYPES, p, 42));
            b.add(decider(1, Optional.empty(), TYPES, p, 42));
            c.add(decider(1, Optional.empty(), TYPES, p, 43));
        }
        assertEquals(a, b);
        assertNotEquals(a, c);
        assertTrue(a.stream().allMatch(t -> TYPES.contains(t.orElseThrow())));
    }

    @Test
    void rienSurUnChunkPorteurNiSansCibleNiSansTypeConnu() {
        PositionChunk p = new PositionChunk(3, -4);
        assertEquals(Optional.empty(), decider(1, Optional.of(Veine.de(TYPES.get(0), p)), TYPES, p, 1));
        assertEquals(Optional.empty(), decider(0, Optional.empty(), TYPES, p, 1));
        assertEquals(Optional.empty(), decider(1, Optional.empty(), List.of(), p, 1));
    }
}
