// Stand-in of the game (Minecraft 1.21.1 with NeoForge): a registered value with its key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    public Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    public T value() {
        return value;
    }

    public ResourceKey<T> getKey() {
        return key;
    }
}
