// Stand-in of the game (Minecraft 1.21.1): writes and reads a payload's fields on netty's bytes.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public class RegistryFriendlyByteBuf {
    private final ByteBuf bytes;

    public RegistryFriendlyByteBuf(ByteBuf bytes) {
        this.bytes = bytes;
    }

    public void writeInt(int value) {
        bytes.writeInt(value);
    }

    public int readInt() {
        return bytes.readInt();
    }

    public void writeFloat(float value) {
        bytes.writeFloat(value);
    }

    public float readFloat() {
        return bytes.readFloat();
    }

    public void writeBoolean(boolean value) {
        bytes.writeBoolean(value);
    }

    public boolean readBoolean() {
        return bytes.readBoolean();
    }

    // The length in bytes, then the UTF-8 bytes.
    public void writeUtf(String text) {
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        // The length goes out as a fixed four-byte int with no upper limit, whereas the game
        // writes a VarInt and rejects text longer than its maximum.
        bytes.writeInt(utf.length);
        bytes.writeBytes(utf);
    }

    public String readUtf() {
        byte[] utf = new byte[bytes.readInt()];
        bytes.readBytes(utf);
        return new String(utf, StandardCharsets.UTF_8);
    }

    public void writeResourceLocation(ResourceLocation id) {
        writeUtf(id.toString());
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readUtf());
    }

    // A presence flag, then the value when present.
    public <T> void writeOptional(Optional<T> value, BiConsumer<RegistryFriendlyByteBuf, T> writer) {
        writeBoolean(value.isPresent());
        value.ifPresent(v -> writer.accept(this, v));
    }

    public <T> Optional<T> readOptional(Function<RegistryFriendlyByteBuf, T> reader) {
        return readBoolean() ? Optional.of(reader.apply(this)) : Optional.empty();
    }

    // The count, then each element.
    public <T> void writeCollection(Collection<T> values, BiConsumer<RegistryFriendlyByteBuf, T> writer) {
        // The count is a four-byte int here rather than the game's VarInt, so these bytes do not
        // match what the game writes for a collection.
        writeInt(values.size());
        values.forEach(v -> writer.accept(this, v));
    }

    public <T> List<T> readList(Function<RegistryFriendlyByteBuf, T> reader) {
        int count = readInt();
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(reader.apply(this));
        return list;
    }
}
