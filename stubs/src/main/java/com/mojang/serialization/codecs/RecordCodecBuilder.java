// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec writes a map of its named fields.
package com.mojang.serialization.codecs;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encode(O value, Map<String, Object> map) {
        map.put(field.name(), field.codec().encode(getter.apply(value)));
    }

    private F decode(Object map) {
        // A missing key hands null to the field codec; the real builder fails with an error
        // instead.
        return field.codec().decode(((Map<?, ?>) map).get(field.name()));
    }

    public static final class Instance<O> {
        public <F1, F2, F3> BiFunction<Instance<O>, Function3<F1, F2, F3, O>, Codec<O>> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return (instance, function) -> Codec.of(value -> {
                Map<String, Object> map = new HashMap<>();
                f1.encode(value, map);
                f2.encode(value, map);
                f3.encode(value, map);
                return map;
            }, map -> function.apply(f1.decode(map), f2.decode(map), f3.decode(map)));
        }
    }
}
