// Stand-in for NeoForge's DeferredRegister: entries go into the registry as namespace:name when it is registered.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(Registry<T> registry, String namespace, List<Runnable> entries) {
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace, new ArrayList<>());
    }

    /** The supplier fails until the entry is registered. */
    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> supplier) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
        entries.add(() -> registry.register(id, supplier.get()));
        return () -> (I) Objects.requireNonNull(registry.getHolder(id), () -> id + " is not registered yet").value();
    }

    /** The game fills the registry on its RegisterEvent; the stand-in does it here. */
    public void register(IEventBus bus) {
        entries.forEach(Runnable::run);
    }
}
