/*
 * Carries every food id and its modification from the server to the client, and passes them to the
 * food list screen if it is open. On the wire the map is an int count followed by one id and one
 * modification per entry.
 */
package com.valmeren.foodbuffmod.network;

import com.valmeren.foodbuffmod.FoodBuffModification;
import com.valmeren.foodbuffmod.client.FoodListScreen;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record FoodListResponsePacket(Map<ResourceLocation,FoodBuffModification> modifications) implements CustomPacketPayload {
    public static final Type<FoodListResponsePacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("foodbuffmod", "food_list_response"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FoodListResponsePacket> STREAM_CODEC = StreamCodec.ofMember(FoodListResponsePacket::encode, FoodListResponsePacket::decode);

    /**
     * An empty map writes only the count 0. The decode below must read the fields in exactly this
     * order.
     */
    private void encode(RegistryFriendlyByteBuf buf) { buf.writeInt(modifications.size()); modifications.forEach((k,v) -> { buf.writeResourceLocation(k); FoodBuffModification.STREAM_CODEC.encode(buf, v); }); }
    private static FoodListResponsePacket decode(RegistryFriendlyByteBuf buf) {
        int s = buf.readInt(); Map<ResourceLocation,FoodBuffModification> m = new HashMap<>();
        // With a count of 2, two id/modification pairs are read in the order they were written
        // into a fresh HashMap.
        for (int i=0;i<s;i++) m.put(buf.readResourceLocation(), FoodBuffModification.STREAM_CODEC.decode(buf));
        return new FoodListResponsePacket(m);
    }
    @Override public Type<?> type() { return TYPE; }
    /**
     * The work is queued so the screen is accessed on the client's main thread. If the player has
     * closed or changed the screen before the reply arrives, the data is dropped.
     */
    public static void handle(FoodListResponsePacket pkt, IPayloadContext ctx){ ctx.enqueueWork(()->{
        Screen scr = Minecraft.getInstance().screen;
        if (scr instanceof FoodListScreen s) s.onDataReceived(pkt.modifications());
    }); }
}
