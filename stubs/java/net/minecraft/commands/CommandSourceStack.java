// Stand-in for Minecraft's CommandSourceStack: the player typing a command, answered in their chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerPlayer joueur;

    public CommandSourceStack(ServerPlayer joueur) {
        this.joueur = joueur;
    }

    public ServerLevel getLevel() { return joueur.serverLevel(); }

    public Vec3 getPosition() { return new Vec3(joueur.getX(), joueur.getY(), joueur.getZ()); }

    public boolean hasPermission(int niveau) { return joueur.hasPermissions(niveau); }

    /**
     * The broadcast flag is ignored here; in the game it also sends the message to other
     * operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean diffuser) {
        Main.out("[chat] " + message.get().getString());
    }

    public void sendFailure(Component message) {
        Main.out("[chat] " + message.getString());
    }
}
