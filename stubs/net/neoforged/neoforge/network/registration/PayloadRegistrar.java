// Stand-in of the game (NeoForge 21.1): registers the mod's payloads, and carries each one sent
// through the codec registered for its type and direction to its handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    private static final Map<ResourceLocation, Route<?>> TO_SERVER = new HashMap<>();
    private static final Map<ResourceLocation, Route<?>> TO_CLIENT = new HashMap<>();

    private record Route<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
                            BiConsumer<T, IPayloadContext> handler) {
        // Encoded now; decoded and handled after the current work, as a packet arrives later.
        @SuppressWarnings("unchecked")
        void send(CustomPacketPayload payload, Player player) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            codec.encode(buf, (T) payload);
            IPayloadContext context = new IPayloadContext() {
                @Override
                public void enqueueWork(Runnable work) {
                    Minecraft.getInstance().execute(work);
                }

                @Override
                public Player player() {
                    return player;
                }
            };
            Minecraft.getInstance().execute(() -> handler.accept(codec.decode(buf), context));
        }
    }

    public PayloadRegistrar versioned(String version) {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_SERVER.put(type.id(), new Route<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_CLIENT.put(type.id(), new Route<>(codec, handler));
        return this;
    }

    // The player is the sender of a payload to the server, and the receiver of one to a client.
    public static void send(boolean toServer, CustomPacketPayload payload, Player player) {
        Route<?> route = (toServer ? TO_SERVER : TO_CLIENT).get(payload.type().id());
        if (route == null) {
            throw new IllegalStateException("No payload " + payload.type().id() + " registered to go "
                    + (toServer ? "to the server" : "to the client"));
        }
        route.send(payload, player);
    }
}
