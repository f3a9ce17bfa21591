/*
 * Registers the mod's four payloads under the "foodbuffmod" namespace and version "1.0.0". The
 * request and update packets travel from client to server, and the response and open-GUI packets
 * travel back. Each request or update is answered with a food list response.
 */
package com.valmeren.foodbuffmod.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModNetworking {
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event){
        PayloadRegistrar reg = event.registrar("foodbuffmod").versioned("1.0.0");
        reg.playToServer(RequestFoodListPacket.TYPE, RequestFoodListPacket.STREAM_CODEC, RequestFoodListPacket::handle);
        reg.playToClient(FoodListResponsePacket.TYPE, FoodListResponsePacket.STREAM_CODEC, FoodListResponsePacket::handle);
        reg.playToServer(UpdateModificationPacket.TYPE, UpdateModificationPacket.STREAM_CODEC, UpdateModificationPacket::handle);
        reg.playToClient(OpenGuiPacket.TYPE, OpenGuiPacket.STREAM_CODEC, OpenGuiPacket::handle);

    }
}
