// Stand-in for NeoForge's NewRegistryEvent: a registry registered here joins the game's registries.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;

public class NewRegistryEvent extends Event {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();

    public <T> void register(Registry<T> registry) {
        REGISTRIES.put(registry.key(), registry);
    }

    /** Host: one of the game's registries; fails for one that no listener registered. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) Objects.requireNonNull(REGISTRIES.get(key), () -> key.location() + " was not registered");
    }
}
