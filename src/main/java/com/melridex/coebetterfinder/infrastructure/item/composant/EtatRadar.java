package com.melridex.coebetterfinder.infrastructure.item.composant;

import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * État persistant du radar prospecteur — stocké comme data component du stack.
 *
 * <ul>
 *   <li>{@link #typeCible} : si présent, le radar filtre la prochaine
 *       prospection sur ce type de veine.</li>
 *   <li>{@link #mode} : tous types ou seulement {@link #typeCible}.</li>
 *   <li>{@link #derniereCible} : position (en chunks) de la dernière
 *       cible. Optionnelle car vide avant tout scan.</li>
 * </ul>
 */
public record EtatRadar(
        Optional<TypeVeine> typeCible,
        Mode mode,
        Optional<PositionChunk> derniereCible
) {

    /**
     * Mode opératoire du radar. Bascule via Shift+clic.
     */
    public enum Mode implements StringRepresentable {
        /** Prospecte tous les types connus, sans filtre. */
        TOUS("tous"),
        /** Ne prospecte que {@link #typeCible}. */
        TYPE_UNIQUE("type_unique");

        private final String nom;
        Mode(String nom) { this.nom = nom; }

        @Override
        public String getSerializedName() { return nom; }
    }

    /** État initial d'un radar : aucune cible, mode tous. */
    public static final EtatRadar DEFAUT = new EtatRadar(Optional.empty(), Mode.TOUS, Optional.empty());

    // -- Codecs (data component sérialisé) --

    private static final Codec<TypeVeine> TYPE_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("id").forGetter(TypeVeine::id),
            Codec.BOOL.optionalFieldOf("fluide", false).forGetter(TypeVeine::estFluide)
    ).apply(i, TypeVeine::new));

    /**
     * Chunk coordinates, not blocks.
     */
    private static final Codec<PositionChunk> POS_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("x").forGetter(PositionChunk::chunkX),
            Codec.INT.fieldOf("z").forGetter(PositionChunk::chunkZ)
    ).apply(i, PositionChunk::new));

    /**
     * Stored by serialized name ("tous", "type_unique"); these strings must not be renamed or
     * saved stacks lose their mode.
     */
    private static final Codec<Mode> MODE_CODEC = StringRepresentable.fromEnum(Mode::values);

    /**
     * A missing mode decodes as TOUS, and missing optionals as empty, so older or partial data
     * still loads.
     */
    public static final Codec<EtatRadar> CODEC = RecordCodecBuilder.create(i -> i.group(
            TYPE_CODEC.optionalFieldOf("typeCible").forGetter(EtatRadar::typeCible),
            MODE_CODEC.optionalFieldOf("mode", Mode.TOUS).forGetter(EtatRadar::mode),
            POS_CODEC.optionalFieldOf("derniereCible").forGetter(EtatRadar::derniereCible)
    ).apply(i, EtatRadar::new));

    // -- StreamCodec réseau --

    private static final StreamCodec<RegistryFriendlyByteBuf, TypeVeine> TYPE_STREAM =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, TypeVeine::id,
                    ByteBufCodecs.BOOL, TypeVeine::estFluide,
                    TypeVeine::new
            );

    /**
     * VAR_INT keeps small chunk coordinates short; negative values use the full width.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, PositionChunk> POS_STREAM =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, PositionChunk::chunkX,
                    ByteBufCodecs.VAR_INT, PositionChunk::chunkZ,
                    PositionChunk::new
            );

    /**
     * StreamCodec basé sur les ordinaux.
     */
    private static final StreamCodec<ByteBuf, Mode> MODE_STREAM =
            ByteBufCodecs.idMapper(
                    i -> Mode.values()[i],
                    Enum::ordinal
            );

    /**
     * The field order here is the wire order and must match on client and server.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, EtatRadar> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.optional(TYPE_STREAM), EtatRadar::typeCible,
                    MODE_STREAM, EtatRadar::mode,
                    ByteBufCodecs.optional(POS_STREAM), EtatRadar::derniereCible,
                    EtatRadar::new
            );

    // -- Helpers de mise à jour (records = immuables) --

    public EtatRadar avecTypeCible(Optional<TypeVeine> type) {
        return new EtatRadar(type, mode, derniereCible);
    }

    public EtatRadar avecMode(Mode m) {
        return new EtatRadar(typeCible, m, derniereCible);
    }

    public EtatRadar avecDerniereCible(Optional<PositionChunk> cible) {
        return new EtatRadar(typeCible, mode, cible);
    }

    /**
     * Détermine le filtre appliqué à la prochaine prospection selon le
     * mode courant. {@link Optional#empty()} = prospecte tout.
     */
    public Optional<TypeVeine> filtreEffectif() {
        // A type kept in TOUS mode is ignored here but stays stored, so switching back to
        // TYPE_UNIQUE restores it.
        return mode == Mode.TYPE_UNIQUE ? typeCible : Optional.empty();
    }
}
