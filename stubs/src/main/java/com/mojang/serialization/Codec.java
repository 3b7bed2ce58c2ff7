// Stand-in for DataFixerUpper's Codec: encodes to plain Java values (Integer, String, Map<String, Object>) and back.
package com.mojang.serialization;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, encoded -> (Integer) encoded);

    Object encode(A value);

    A decode(Object encoded);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object encoded) {
                return decoder.apply(encoded);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }

    /** Keys are encoded to strings. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            Map<String, Object> encoded = new HashMap<>();
            map.forEach((key, value) -> encoded.put((String) keyCodec.encode(key), valueCodec.encode(value)));
            return encoded;
        }, encoded -> {
            // Decodes into a mutable HashMap; the real unboundedMap returns an immutable map, so
            // changing a decoded map only works here.
            Map<K, V> map = new HashMap<>();
            ((Map<?, ?>) encoded).forEach((key, value) -> map.put(keyCodec.decode(key), valueCodec.decode(value)));
            return map;
        });
    }
}
