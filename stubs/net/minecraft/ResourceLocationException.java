// Stand-in of the game (Minecraft 1.21.1): thrown for an id that is not a valid namespaced id.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
}
