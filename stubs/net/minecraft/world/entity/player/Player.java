// Stand-in of the game (Minecraft 1.21.1): a player, with its world, its ticks and its inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory();
    // Goes up by one each game tick.
    public int tickCount;

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
