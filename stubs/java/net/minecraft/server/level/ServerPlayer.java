// Stand-in for Minecraft's ServerPlayer: the player on the server, with its permission level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final int permission;

    public ServerPlayer(ServerLevel level, int permission) {
        super(level);
        this.permission = permission;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }

    public boolean hasPermissions(int niveau) { return permission >= niveau; }
}
