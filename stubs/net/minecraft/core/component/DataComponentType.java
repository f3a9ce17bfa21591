// Stand-in of the game (Minecraft 1.21.1): the type of a component that an item stack holds.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
