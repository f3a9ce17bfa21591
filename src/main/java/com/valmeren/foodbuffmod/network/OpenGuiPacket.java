/*
 * An empty server-to-client signal that makes the client open the food list screen.
 */
package com.valmeren.foodbuffmod.network;

import com.valmeren.foodbuffmod.client.FoodListScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenGuiPacket() implements CustomPacketPayload {
    public static final Type<OpenGuiPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("foodbuffmod", "open_gui"));
    /**
     * The unit codec writes no bytes, and decoding always returns this same instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenGuiPacket> STREAM_CODEC = StreamCodec.unit(new OpenGuiPacket());
    @Override
    public Type<?> type(){return TYPE;}
    public static void handle(OpenGuiPacket pkt, IPayloadContext ctx){
        // The screen is set inside queued work because it must change on the client's main thread,
        // not the network thread that delivered the packet.
        ctx.enqueueWork(()-> Minecraft.getInstance().setScreen(new FoodListScreen()));
    }
}
