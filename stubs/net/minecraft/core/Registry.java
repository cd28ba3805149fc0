// Stand-in for Minecraft's Registry: values by identifier, in the order they were registered.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public <V extends T> V register(Identifier id, V value) {
        values.put(id, value);
        keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    /**
     * Null when nothing is registered under the id.
     */
    public T getValue(Identifier id) {
        return values.get(id);
    }

    @Override
    public Iterator<T> iterator() {
        return values.values().iterator();
    }
}
