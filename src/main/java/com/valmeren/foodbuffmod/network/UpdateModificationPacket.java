/*
 * A client asks the server to set or remove one food's modification. The server applies the change
 * only for operators, refreshes the sender's food state, and sends back the full list. On the wire
 * this is the food id, a presence flag, the modification if present, then the remove flag.
 */
package com.valmeren.foodbuffmod.network;

import com.valmeren.foodbuffmod.FoodBuffMod;
import com.valmeren.foodbuffmod.FoodBuffModification;
import com.valmeren.foodbuffmod.ForgeEvents;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateModificationPacket(ResourceLocation foodId, Optional<FoodBuffModification> modification, boolean remove) implements CustomPacketPayload{
    public static final Type<UpdateModificationPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("foodbuffmod", "update_modification"));
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateModificationPacket> STREAM_CODEC = StreamCodec.ofMember(UpdateModificationPacket::encode, UpdateModificationPacket::decode);

    /**
     * The field order here must match the decode order below. For example, a removal with no
     * modification writes the id, then false, then true.
     */
    private void encode(RegistryFriendlyByteBuf buf){ buf.writeResourceLocation(foodId); buf.writeBoolean(modification.isPresent()); modification.ifPresent(m -> FoodBuffModification.STREAM_CODEC.encode(buf, m)); buf.writeBoolean(remove); }
    /**
     * The presence flag decides whether modification bytes are read at all. The remove flag is
     * read last, after them.
     */
    private static UpdateModificationPacket decode(RegistryFriendlyByteBuf buf){ ResourceLocation id = buf.readResourceLocation(); Optional<FoodBuffModification> m = buf.readBoolean()?Optional.of(FoodBuffModification.STREAM_CODEC.decode(buf)):Optional.empty(); return new UpdateModificationPacket(id, m, buf.readBoolean()); }
    @Override public Type<?> type(){return TYPE;}
    public static void handle(UpdateModificationPacket pkt, IPayloadContext ctx){
        ctx.enqueueWork(()->{
            // only operators (permission level 2) may change modifications
            if(ctx.player() instanceof ServerPlayer sp && sp.hasPermissions(2)){
                // When remove is set, any modification sent along with it is ignored. When remove
                // is not set and no modification is present, nothing changes, but the refresh and
                // the reply below still run.
                if(pkt.remove()) {
                    FoodBuffMod.MOD_MANAGER.removeModification(pkt.foodId());
                }else{
                    pkt.modification().ifPresent(m->FoodBuffMod.MOD_MANAGER.putModification(pkt.foodId(),m));
                }
                // Only the sender is refreshed and sent the updated list. Senders without
                // permission get no reply, so their screen keeps its old data.
                ForgeEvents.refreshPlayerFood(sp, pkt.foodId());
                PacketDistributor.sendToPlayer(sp, new FoodListResponsePacket(FoodBuffMod.MOD_MANAGER.getAll()));
            }
        });
    }
}
