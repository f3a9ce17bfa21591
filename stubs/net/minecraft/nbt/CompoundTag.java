// Stand-in of the game (Minecraft 1.21.1): a tag of named values, here booleans alone.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag {
    private final Map<String, Boolean> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    // false when the key is absent
    public boolean getBoolean(String key) {
        return values.getOrDefault(key, false);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }

    // As the game writes a tag: {name:1b}
    @Override
    public String toString() {
        return values.entrySet().stream().map(e -> e.getKey() + ":" + (e.getValue() ? "1b" : "0b"))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
