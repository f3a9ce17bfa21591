// Stand-in of the game (NeoForge 21.1): sends a payload to a player's client or to the server.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        PayloadRegistrar.send(false, payload, player);
    }

    // Sent as the player of this client.
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.send(true, payload, Minecraft.getInstance().player);
    }
}
