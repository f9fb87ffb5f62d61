// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec from fields bound to getters.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec.codec();
    }

    private static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> make) {
        return of(Function.identity(), MapCodec.of((O o, JsonObject out) -> {
            for (RecordCodecBuilder<O, ?> f : fields) f.write(o, out);
        }, in -> {
            Object[] args = new Object[fields.size()];
            for (int i = 0; i < args.length; i++) args[i] = fields.get(i).codec.decode(in);
            return make.apply(args);
        }));
    }

    private void write(O o, JsonObject out) { codec.encode(getter.apply(o), out); }

    public static final class Instance<O> {
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
            return new P2<>(List.of(f1, f2));
        }
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2,
                RecordCodecBuilder<O, T3> f3) {
            return new P3<>(List.of(f1, f2, f3));
        }
    }

    public static final class P2<O, T1, T2> {
        private final List<RecordCodecBuilder<O, ?>> f;
        private P2(List<RecordCodecBuilder<O, ?>> f) { this.f = f; }
        /**
         * The Instance argument is ignored here, and the fields decode in their group order, each
         * from the same object.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<T1, T2, O> c) {
            return build(f, a -> c.apply((T1) a[0], (T2) a[1]));
        }
    }

    public static final class P3<O, T1, T2, T3> {
        private final List<RecordCodecBuilder<O, ?>> f;
        private P3(List<RecordCodecBuilder<O, ?>> f) { this.f = f; }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function3<T1, T2, T3, O> c) {
            return build(f, a -> c.apply((T1) a[0], (T2) a[1], (T3) a[2]));
        }
    }
}
