/*
 * Checks chunk coordinates taken from block coordinates, which floor-divide by 16, and chunk
 * distances.
 */
package com.melridex.coebetterfinder.domaine.veine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PositionChunkTest {

    @Test
    void deBlocArrondiVersLeBasPourLesBlocsNegatifs() {
        // Block -1 is chunk -1, not 0, and -17 is chunk -2, so truncating division would fail
        // here.
        assertEquals(new PositionChunk(-1, -1), PositionChunk.deBloc(-1, -16));
        assertEquals(new PositionChunk(-2, 0), PositionChunk.deBloc(-17, 15));
        assertEquals(new PositionChunk(1, 0), PositionChunk.deBloc(16, 0));
        PositionChunk p = new PositionChunk(-1, 2);
        assertEquals(-8, p.centreBlocX());
        assertEquals(40, p.centreBlocZ());
    }

    @Test
    void distanceEnChunksParLeMaxEtEnBlocsDepuisLeCentre() {
        PositionChunk origine = new PositionChunk(0, 0);
        assertEquals(5, origine.distanceChunks(new PositionChunk(3, -5)));
        // Chunks 0, 0 and -3, 4 have centres 8, 8 and -40, 72, which are 48 and 64 blocks apart,
        // giving 80.
        assertEquals(80.0, origine.distanceBlocs(new PositionChunk(-3, 4)), 1e-9);
        assertEquals(50.0, origine.distanceBlocs(38, -32), 1e-9);
    }
}
