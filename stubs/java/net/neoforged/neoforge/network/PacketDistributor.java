// Stand-in for NeoForge's PacketDistributor: encodes a payload, decodes it on the client and runs its handler.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /**
     * The player is ignored: each payload is encoded, decoded and handled at once on the caller's
     * thread, where NeoForge sends it over that player's connection.
     */
    public static void sendToPlayer(ServerPlayer joueur, CustomPacketPayload payload, CustomPacketPayload... autres) {
        livrer(payload);
        for (CustomPacketPayload p : autres) livrer(p);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void livrer(T payload) {
        var canal = (PayloadRegistrar.Canal<T>) PayloadRegistrar.clientChannel(payload.type());
        if (canal == null) throw new IllegalStateException("Unknown payload type " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        canal.codec().encode(buf, payload);
        T recu = canal.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        canal.handler().handle(recu, new IPayloadContext() {});
    }
}
