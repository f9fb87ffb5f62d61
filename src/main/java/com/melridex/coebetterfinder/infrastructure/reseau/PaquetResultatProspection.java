/*
 * Turns a prospection result into a server-to-client payload. depuis flattens the domain
 * ResultatProspection into plain strings, ints and longs, and STREAM_CODEC writes and reads the
 * six record fields in declaration order. Each nested record has its own codec, which the outer
 * codec reuses for the optional nearest vein and the list of radar points. ID names the payload so
 * the network handler can register it.
 */
package com.melridex.coebetterfinder.infrastructure.reseau;

import com.melridex.coebetterfinder.domaine.veine.ResultatProspection;
import com.melridex.coebetterfinder.domaine.veine.Veine;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Paquet serveur -> client transportant le résultat d'une prospection :
 * centre de la prospection, chunk courant éventuel, veine la plus proche et liste
 * des veines voisines (pour l'écran radar).
 */
public record PaquetResultatProspection(
        int centreX, int centreZ,
        Optional<String> courantType, long courantTaille,
        Optional<InfoProche> proche,
        List<PointVeine> points) implements CustomPacketPayload {

    /** Veine la plus proche (informations à afficher). */
    public record InfoProche(String type, int blocX, int blocZ, long taille) {
        /**
         * The order of the codec entries fixes the wire layout. Changing it on only one side would
         * misread every later field. VAR_INT and VAR_LONG use variable-length encoding, so small
         * coordinates and sizes take fewer bytes.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, InfoProche> STREAM_CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.STRING_UTF8, InfoProche::type,
                        ByteBufCodecs.VAR_INT, InfoProche::blocX,
                        ByteBufCodecs.VAR_INT, InfoProche::blocZ,
                        ByteBufCodecs.VAR_LONG, InfoProche::taille,
                        InfoProche::new);
    }

    /** Point d'une veine du radar. */
    public record PointVeine(String type, int blocX, int blocZ) {
        public static final StreamCodec<RegistryFriendlyByteBuf, PointVeine> STREAM_CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.STRING_UTF8, PointVeine::type,
                        ByteBufCodecs.VAR_INT, PointVeine::blocX,
                        ByteBufCodecs.VAR_INT, PointVeine::blocZ,
                        PointVeine::new);
    }

    /**
     * The namespace and path form the payload's identity, and sender and receiver must use the
     * same one.
     */
    public static final CustomPacketPayload.Type<PaquetResultatProspection> ID =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("coebetterfinder",
                    "resultat_prospection"));

    /**
     * The optional codecs write a presence flag before the value, so an empty courantType or
     * proche costs only that flag. The list codec writes the element count and then each
     * PointVeine.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PaquetResultatProspection> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, PaquetResultatProspection::centreX,
                    ByteBufCodecs.VAR_INT, PaquetResultatProspection::centreZ,
                    ByteBufCodecs.optional(ByteBufCodecs.STRING_UTF8), PaquetResultatProspection::courantType,
                    ByteBufCodecs.VAR_LONG, PaquetResultatProspection::courantTaille,
                    ByteBufCodecs.optional(InfoProche.STREAM_CODEC), PaquetResultatProspection::proche,
                    PointVeine.STREAM_CODEC.apply(ByteBufCodecs.list()), PaquetResultatProspection::points,
                    PaquetResultatProspection::new);

    /**
     * Returning the shared ID lets the networking layer find the codec and handler registered for
     * this payload.
     */
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return ID;
    }

    /** Construit le paquet à partir du résultat métier d'une prospection. */
    public static PaquetResultatProspection depuis(ResultatProspection resultat) {
        Optional<String> courant = resultat.chunkCourant()
                .map(veine -> veine.type().id());
        // The long field cannot itself be absent, so the size is sent as 0 whenever courant is
        // empty.
        long courantTaille = resultat.chunkCourant()
                .map(veine -> veine.taille()).orElse(0L);
        Optional<InfoProche> proche = resultat.plusProche()
                .map(loc -> new InfoProche(loc.veine().type().id(), loc.blocX(), loc.blocZ(),
                        loc.veine().taille()));
        List<PointVeine> points = new ArrayList<>();
        // Each neighbouring vein becomes one point at its centre block coordinates, in the order
        // voisines() yields them.
        for (Veine veine : resultat.voisines()) {
            points.add(new PointVeine(veine.type().id(),
                    veine.position().centreBlocX(), veine.position().centreBlocZ()));
        }
        // The centre is sent in chunk coordinates, while proche and the points carry block
        // coordinates.
        return new PaquetResultatProspection(resultat.centre().chunkX(),
                resultat.centre().chunkZ(), courant, courantTaille, proche, points);
    }
}
