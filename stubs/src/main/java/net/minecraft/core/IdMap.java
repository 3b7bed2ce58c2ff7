// Stand-in for Minecraft's IdMap: values by their id, 0, 1, 2...
package net.minecraft.core;

import java.util.List;

/**
 * A class here; Minecraft's IdMap is an interface extending Iterable.
 */
public class IdMap<T> {
    private final List<T> values;

    IdMap(List<T> values) {
        this.values = values;
    }

    public int size() {
        return values.size();
    }

    public T byId(int id) {
        return id < values.size() ? values.get(id) : null;
    }

    public int getId(T value) {
        return values.indexOf(value);
    }
}
