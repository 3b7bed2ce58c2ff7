// Stand-in for NeoForge's AttachmentType: how a player's data starts, is saved, synced and kept on death.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * As a record, types built from equal parts are equal map keys; the game's AttachmentType is a
 * class compared by identity.
 */
public record AttachmentType<T>(Supplier<T> defaultValue, Codec<T> serializer,
        StreamCodec<? super RegistryFriendlyByteBuf, T> sync, boolean copyOnDeath) {
    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(new AttachmentType<>(defaultValue, null, null, false));
    }

    public record Builder<T>(AttachmentType<T> type) {
        public Builder<T> serialize(Codec<T> codec) {
            return new Builder<>(new AttachmentType<>(type.defaultValue, codec, type.sync, type.copyOnDeath));
        }

        public Builder<T> sync(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
            return new Builder<>(new AttachmentType<>(type.defaultValue, type.serializer, codec, type.copyOnDeath));
        }

        public Builder<T> copyOnDeath() {
            return new Builder<>(new AttachmentType<>(type.defaultValue, type.serializer, type.sync, true));
        }

        public AttachmentType<T> build() {
            return type;
        }
    }
}
