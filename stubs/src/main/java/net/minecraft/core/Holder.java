// Stand-in for Minecraft's Holder: the one holder of a registry entry.
package net.minecraft.core;

public record Holder<T>(T value) {
    public Holder<T> getDelegate() {
        return this;
    }
}
