package com.melridex.coebetterfinder.infrastructure.densite;

import com.melridex.coebetterfinder.domaine.port.FournisseurSpawn;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Implémentation de {@link FournisseurSpawn} adossée au
 * {@link ServerLevel}. Le spawn est lu via
 * {@link ServerLevel#getSharedSpawnPos()}.
 *
 * <p>Snapshot pris à la construction.
 */
public final class FournisseurSpawnMonde implements FournisseurSpawn {

    /**
     * The spawn position is read once in the constructor, so a spawn moved later is not seen by
     * this instance; only X and Z are kept, the height plays no part.
     */
    private final int x;
    private final int z;

    public FournisseurSpawnMonde(ServerLevel niveau) {
        BlockPos spawn = niveau.getSharedSpawnPos();
        this.x = spawn.getX();
        this.z = spawn.getZ();
    }

    @Override
    public int spawnBlocX() {
        return x;
    }

    @Override
    public int spawnBlocZ() {
        return z;
    }
}
