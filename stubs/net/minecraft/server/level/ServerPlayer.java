// Stand-in of the game (Minecraft 1.21.1): a player on the server, with its permission level.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    // 0 for a plain player, up to 4 for an operator
    public int permissionLevel;

    public ServerPlayer(int permissionLevel) {
        super(new Level(false));
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}
