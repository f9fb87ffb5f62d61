// Stand-in for Minecraft's ClientLevel: the client's view of the server level's loaded chunks and time.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkSource;

public class ClientLevel extends Level {
    private final ServerLevel serveur;

    public ClientLevel(ServerLevel serveur) {
        this.serveur = serveur;
    }

    @Override
    public boolean isClientSide() { return true; }

    @Override
    public long getGameTime() { return serveur.getGameTime(); }

    /**
     * Minecraft's client keeps its own chunks; this shares the server's.
     */
    @Override
    public ChunkSource getChunkSource() { return serveur.getChunkSource(); }
}
