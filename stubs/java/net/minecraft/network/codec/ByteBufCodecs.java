// Stand-in for Minecraft's ByteBufCodecs: stream codecs writing real bytes (var-ints 7 bits a byte).
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBufCodecs::writeVarInt, b -> (int) readVar(b, 5));
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(ByteBufCodecs::writeVarLong, b -> readVar(b, 10));

    /** Var-int byte length, then the UTF-8 bytes. */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> {
        // The game throws Netty's EncoderException here and also checks the encoded byte length,
        // not just the character count.
        if (s.length() > 32767) throw new IllegalArgumentException("String too long: " + s.length());
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(b, bytes.length);
        b.writeBytes(bytes);
    }, b -> {
        int n = (int) readVar(b, 5);
        // The game throws DecoderException and also rejects a decoded string longer than 32767
        // characters; this stub checks only the byte count and throws IllegalArgumentException.
        if (n < 0 || n > 32767 * 3 || n > b.readableBytes()) {
            throw new IllegalArgumentException("Bad string length: " + n);
        }
        return b.readCharSequence(n, StandardCharsets.UTF_8).toString();
    });

    /** A boolean, then the value when present. */
    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
        return StreamCodec.of((b, o) -> {
            b.writeBoolean(o.isPresent());
            o.ifPresent(v -> codec.encode(b, v));
        }, b -> b.readBoolean() ? Optional.of(codec.decode(b)) : Optional.empty());
    }

    /** A var-int count, then the elements. */
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((b, l) -> {
            writeVarInt(b, l.size());
            for (V v : l) codec.encode(b, v);
        }, b -> {
            int n = (int) readVar(b, 5);
            if (n < 0) throw new IllegalArgumentException("Bad list size: " + n);
            List<V> l = new ArrayList<>(Math.min(n, 256));
            for (int i = 0; i < n; i++) l.add(codec.decode(b));
            return l;
        });
    }

    /** The value's id as a var-int. */
    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((b, v) -> writeVarInt(b, toId.applyAsInt(v)), b -> byId.apply((int) readVar(b, 5)));
    }

    // An int is widened as unsigned so that a negative one takes the full 5 bytes, not 10.
    private static void writeVarInt(ByteBuf b, int v) { writeVarLong(b, v & 0xFFFFFFFFL); }

    private static void writeVarLong(ByteBuf b, long v) {
        while ((v & ~0x7FL) != 0) {
            b.writeByte((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        b.writeByte((int) v);
    }

    private static long readVar(ByteBuf b, int maxBytes) {
        long v = 0;
        for (int i = 0; i < maxBytes; i++) {
            byte x = b.readByte();
            v |= (long) (x & 0x7F) << (7 * i);
            if ((x & 0x80) == 0) return v;
        }
        throw new IllegalArgumentException("Var-int longer than " + maxBytes + " bytes");
    }
}
