// Stand-in of the game (Minecraft 1.21.1): a registry of values by id, in registration order.
package net.minecraft.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();

    public Holder<T> register(String id, T value) {
        ResourceLocation location = ResourceLocation.parse(id);
        Holder<T> holder = new Holder<>(new ResourceKey<>(location), value);
        byId.put(location, holder);
        return holder;
    }

    public ResourceLocation getKey(T value) {
        return byId.values().stream().filter(h -> h.value() == value)
                .map(h -> h.getKey().location()).findFirst().orElse(null);
    }

    /**
     * An unknown id gives null here even from the item registry, where the game gives its default
     * item, air.
     */
    public T get(ResourceLocation id) {
        return getHolder(id).map(Holder::value).orElse(null);
    }

    public Optional<Holder<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Stream<T> stream() {
        return byId.values().stream().map(Holder::value);
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }
}
