// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Reads and writes only a Gson JsonObject, with none of the DynamicOps or key listing of
 * DataFixerUpper's MapCodec.
 */
public final class MapCodec<A> {
    private final BiConsumer<A, JsonObject> encoder;
    private final Function<JsonObject, A> decoder;

    private MapCodec(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>(encoder, decoder);
    }

    public void encode(A value, JsonObject out) { encoder.accept(value, out); }

    public A decode(JsonObject in) { return decoder.apply(in); }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** The codec of a whole JSON object holding these fields. */
    public Codec<A> codec() {
        return Codec.of(a -> {
            JsonObject out = new JsonObject();
            encode(a, out);
            return out;
        }, (JsonElement j) -> {
            if (j instanceof JsonObject in) return decode(in);
            throw new IllegalArgumentException("Not a JSON object: " + j);
        });
    }
}
