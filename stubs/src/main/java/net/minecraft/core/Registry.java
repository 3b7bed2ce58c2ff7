// Stand-in for Minecraft's Registry: values by name, with ids 0, 1, 2... in the order they are registered.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder<T>> holders = new ArrayList<>();
    private final List<ResourceLocation> names = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * A repeated name adds a second entry here; the game's registry rejects duplicates.
     */
    public void register(ResourceLocation name, T value) {
        names.add(name);
        holders.add(new Holder<>(value));
    }

    /** Null when nothing is registered under the name. */
    public Holder<T> getHolder(ResourceLocation name) {
        int id = names.indexOf(name);
        // The game's lookup by name gives an Optional, not null.
        return id < 0 ? null : holders.get(id);
    }

    public ResourceLocation getKey(T value) {
        for (int id = 0; id < holders.size(); id++) {
            if (holders.get(id).value() == value) {
                return names.get(id);
            }
        }
        return null;
    }

    public IdMap<Holder<T>> asHolderIdMap() {
        return new IdMap<>(holders);
    }

    public Codec<Holder<T>> holderByNameCodec() {
        return Codec.of(holder -> getKey(holder.value()).toString(), name -> getHolder(ResourceLocation.parse((String) name)));
    }
}
