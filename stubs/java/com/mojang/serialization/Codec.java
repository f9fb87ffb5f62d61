// Stand-in for DataFixerUpper's Codec: encodes values to, and decodes them from, Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Works on Gson JSON only and signals bad input by throwing, while DataFixerUpper's codecs take
 * any DynamicOps and report errors in a DataResult.
 */
public interface Codec<A> {
    JsonElement encodeJson(A value);

    /** Throws IllegalArgumentException on bad input. */
    A decodeJson(JsonElement json);

    static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder,
                           Function<? super JsonElement, ? extends A> decoder) {
        return new Codec<>() {
            public JsonElement encodeJson(A value) { return encoder.apply(value); }
            public A decodeJson(JsonElement json) { return decoder.apply(json); }
        };
    }

    Codec<String> STRING = of(JsonPrimitive::new, j -> primitive(j, JsonPrimitive::isString, "string").getAsString());
    Codec<Boolean> BOOL = of(JsonPrimitive::new, j -> primitive(j, JsonPrimitive::isBoolean, "boolean").getAsBoolean());
    Codec<Integer> INT = of(JsonPrimitive::new, j -> {
        try {
            // Demands an exact whole number, so 1.5 or a value beyond int range is refused here,
            // whereas DataFixerUpper's INT takes the number's intValue.
            return primitive(j, JsonPrimitive::isNumber, "number").getAsBigDecimal().intValueExact();
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Not an int: " + j);
        }
    });

    private static JsonPrimitive primitive(JsonElement j, Predicate<JsonPrimitive> kind, String what) {
        if (j instanceof JsonPrimitive p && kind.test(p)) return p;
        throw new IllegalArgumentException("Not a " + what + ": " + j);
    }

    /** The field's decoded value, or null when it is missing or JSON null. */
    private A decodeField(JsonObject in, String name) {
        JsonElement j = in.get(name);
        if (j == null || j.isJsonNull()) return null;
        try {
            return decodeJson(j);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(name + ": " + e.getMessage(), e);
        }
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((a, out) -> out.add(name, encodeJson(a)), in -> {
            A a = decodeField(in, name);
            if (a == null) throw new IllegalArgumentException("No key " + name + " in " + in);
            return a;
        });
    }

    /** A missing field decodes as empty; an empty value is not written. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((o, out) -> o.ifPresent(a -> out.add(name, encodeJson(a))),
                in -> Optional.ofNullable(decodeField(in, name)));
    }

    /** A missing field decodes as the default; the default value is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<Optional<A>> opt = optionalFieldOf(name);
        return MapCodec.of((a, out) -> opt.encode(Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a), out),
                in -> opt.decode(in).orElse(defaultValue));
    }
}
