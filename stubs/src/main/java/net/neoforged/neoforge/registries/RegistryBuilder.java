// Stand-in for NeoForge's RegistryBuilder: sync, maxId and defaultKey are taken and left to the game.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record RegistryBuilder<T>(ResourceKey<Registry<T>> key) {
    public RegistryBuilder<T> sync(boolean sync) {
        return this;
    }

    public RegistryBuilder<T> maxId(int maxId) {
        return this;
    }

    public RegistryBuilder<T> defaultKey(ResourceLocation defaultKey) {
        return this;
    }

    public Registry<T> create() {
        return new Registry<>(key);
    }
}
