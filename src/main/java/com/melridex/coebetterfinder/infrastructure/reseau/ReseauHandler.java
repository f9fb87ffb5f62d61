package com.melridex.coebetterfinder.infrastructure.reseau;

import com.melridex.coebetterfinder.infrastructure.client.EcranRadar;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Enregistrement du canal réseau du mod et routage des paquets côté client. */
@EventBusSubscriber(modid = "coebetterfinder", bus = EventBusSubscriber.Bus.MOD)
public final class ReseauHandler {

    private ReseauHandler() {
    }

    @SubscribeEvent
    public static void enregistrer(RegisterPayloadHandlersEvent event) {
        // Protocol version "1"; bump it when the payload layout changes so mismatched clients are
        // refused.
        PayloadRegistrar registrar = event.registrar("1");
        // Paquet serveur -> client : déclenche l'ouverture de l'écran radar.
        registrar.playToClient(
                PaquetResultatProspection.ID,
                PaquetResultatProspection.STREAM_CODEC,
                ReseauHandler::recevoirClient);
    }

    /**
     * Network handlers run off the client main thread, so opening a screen must be deferred
     * through enqueueWork.
     */
    private static void recevoirClient(PaquetResultatProspection paquet, IPayloadContext context) {
        // Exécution côté client (thread rendu) via enqueueWork.
        context.enqueueWork(() -> EcranRadar.ouvrir(paquet));
    }

    /** Envoie un paquet à un joueur serveur. */
    public static void envoyer(ServerPlayer joueur, PaquetResultatProspection paquet) {
        // Must be called on the server with a connected player; the payload is only registered for
        // play-to-client.
        PacketDistributor.sendToPlayer(joueur, paquet);
    }
}
