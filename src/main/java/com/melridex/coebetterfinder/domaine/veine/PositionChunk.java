package com.melridex.coebetterfinder.domaine.veine;

/**
 * Identifie un chunk par ses coordonnées entières (en chunks, pas en blocs).
 */
public record PositionChunk(int chunkX, int chunkZ) {

    /** Construit le chunk contenant une position en blocs. */
    public static PositionChunk deBloc(int blocX, int blocZ) {
        // floorDiv rounds toward negative infinity, so block -1 is in chunk -1 and not chunk 0,
        // which plain division would give.
        return new PositionChunk(Math.floorDiv(blocX, 16), Math.floorDiv(blocZ, 16));
    }

    /**
     * Coordonnée X du centre du chunk, en blocs.
     */
    public int centreBlocX() {
        // Shifting by 4 multiplies by 16; adding 8 gives the centre, for example chunk -1 gives
        // -16 + 8 = -8.
        return (chunkX << 4) + 8;
    }

    public int centreBlocZ() {
        return (chunkZ << 4) + 8;
    }

    /**
     * Distance en chunks (norme du maximum) entre deux positions — utile pour
     * filtrer par rayon.
     */
    public int distanceChunks(PositionChunk autre) {
        // Chebyshev distance, so a radius of 1 covers the 3 by 3 square of chunks, diagonals
        // included.
        return Math.max(Math.abs(chunkX - autre.chunkX), Math.abs(chunkZ - autre.chunkZ));
    }

    /** Distance réelle en blocs (euclidienne entre les centres).
     * @param autre arrivée du calcul de distance.
     * @return la distance réelle en blocs.
     */
    public double distanceBlocs(PositionChunk autre) {
        // Converted to double before squaring so large coordinates cannot overflow int.
        final double dx = this.centreBlocX() - autre.centreBlocX();
        final double dz = this.centreBlocZ() - autre.centreBlocZ();
        return Math.sqrt(dx * dx + dz * dz);
    }
    
        /** 
         * Distance réelle en blocs entre le centre du chunk et un point.
         * @param blocX coordonnée X du point d'arrivée.
         * @param blocZ coordonnée Z du point d'arrivée.
         * 
         * @return la distance réelle en blocs.
         */
    public double distanceBlocs(int blocX, int blocZ) {
        // Measured from the chunk centre, not its corner, so a point at the chunk origin is about
        // 11.3 blocks away.
        final double dx = this.centreBlocX() - blocX;
        final double dz = this.centreBlocZ() - blocZ;
        return Math.sqrt(dx * dx + dz * dz);
    }
}
