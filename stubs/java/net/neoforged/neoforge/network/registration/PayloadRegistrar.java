// Stand-in for NeoForge's PayloadRegistrar: keeps each payload type's codec and client handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /** A payload type's codec and handler. */
    public record Canal<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<CustomPacketPayload.Type<?>, Canal<?>> VERS_CLIENT = new HashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        // The version only names the error here; NeoForge also matches it against the other
        // side's.
        if (VERS_CLIENT.putIfAbsent(type, new Canal<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice (version " + version + ")");
        }
        return this;
    }

    /** The client channel of a payload type, or null when it was never registered. */
    public static Canal<?> clientChannel(CustomPacketPayload.Type<?> type) { return VERS_CLIENT.get(type); }

    /** Forgets every payload, for a new game in the same process. */
    public static void clearAll() { VERS_CLIENT.clear(); }
}
