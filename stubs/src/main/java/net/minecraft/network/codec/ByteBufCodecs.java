// Stand-in for Minecraft's ByteBufCodecs: ints, maps and registry holders sent by registry id.
package net.minecraft.network.codec;

import java.util.Map;
import java.util.function.IntFunction;

import io.netty.buffer.ByteBuf;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.NewRegistryEvent;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory,
            StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
        return StreamCodec.of((buf, map) -> {
            buf.writeInt(map.size());
            map.forEach((key, value) -> {
                keyCodec.encode(buf, key);
                valueCodec.encode(buf, value);
            });
        }, buf -> {
            int size = buf.readInt();
            M map = factory.apply(size);
            for (int i = 0; i < size; i++) {
                map.put(keyCodec.decode(buf), valueCodec.decode(buf));
            }
            return map;
        });
    }

    /** Finds the registry among those registered through NewRegistryEvent when it encodes or decodes. */
    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> key) {
        // The registry comes from NewRegistryEvent, not the buffer's registry access as in the
        // game, and the id is a plain int rather than a VarInt.
        return StreamCodec.of((buf, holder) -> buf.writeInt(NewRegistryEvent.get(key).asHolderIdMap().getId(holder)),
                buf -> NewRegistryEvent.get(key).asHolderIdMap().byId(buf.readInt()));
    }
}
