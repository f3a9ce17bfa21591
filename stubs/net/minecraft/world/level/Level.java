// Stand-in of the game (Minecraft 1.21.1): the world a player is in, on the client or the server.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
