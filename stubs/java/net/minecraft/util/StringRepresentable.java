// Stand-in for Minecraft's StringRepresentable: a value with a stable serialized name.
package net.minecraft.util;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    /** A codec storing the serialized name; an unknown name fails to decode. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        E[] all = values.get();
        return Codec.of(e -> new JsonPrimitive(e.getSerializedName()), j -> {
            String name = Codec.STRING.decodeJson(j);
            for (E e : all) {
                if (e.getSerializedName().equals(name)) return e;
            }
            throw new IllegalArgumentException("Unknown element name: " + name);
        });
    }
}
