// Stand-in of the game (Minecraft 1.21.1): the key of a registry entry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
