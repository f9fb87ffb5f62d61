package com.melridex.coebetterfinder.domaine.port;

/**
 * Port de sortie : fournit la position du point de spawn du monde.
 */
public interface FournisseurSpawn {

    /**
     * Block coordinates of the world spawn, not chunk coordinates; convert with
     * PositionChunk.deBloc when a chunk is needed.
     */
    int spawnBlocX();

    int spawnBlocZ();
}
