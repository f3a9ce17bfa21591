/*
 * An empty client-to-server request. The server answers only the player who sent it, with a food
 * list response holding every current modification.
 */
package com.valmeren.foodbuffmod.network;

import com.valmeren.foodbuffmod.FoodBuffMod;

import java.util.HashMap;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestFoodListPacket() implements CustomPacketPayload {
    public static final Type<RequestFoodListPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("foodbuffmod", "request_food_list"));
    /**
     * The packet has no fields, so the unit codec sends nothing.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestFoodListPacket> STREAM_CODEC = StreamCodec.unit(new RequestFoodListPacket());
    @Override public Type<?> type(){return TYPE;}
    public static void handle(RequestFoodListPacket pkt, IPayloadContext ctx){
        ctx.enqueueWork(()->{
            // The cast relies on the playToServer registration, which means the sender is always a
            // server-side player. The response carries its own HashMap filled from the manager at
            // this moment, so later changes to the manager do not alter it.
            PacketDistributor.sendToPlayer((ServerPlayer)ctx.player(), new FoodListResponsePacket(new HashMap<>(FoodBuffMod.MOD_MANAGER.getAll())));
        });
    }
}
