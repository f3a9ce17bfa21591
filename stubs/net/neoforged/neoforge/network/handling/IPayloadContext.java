// Stand-in of the game (NeoForge 21.1): what a payload's handler is given.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    // Queues the work on the main thread, to run after the current work.
    void enqueueWork(Runnable work);

    Player player();
}
