/*
 * Registers the command /foodmod gui. It needs permission level 2 and sends an OpenGuiPacket to
 * the player who ran it.
 */
package com.valmeren.foodbuffmod;

import com.valmeren.foodbuffmod.network.OpenGuiPacket;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class FoodBuffModCommands {
    /*
     * 注册命令
     */
    public static void register(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("foodmod")
                        .requires(src -> src.hasPermission(2)) // 权限等级 ≥2 才能用
                        .then(Commands.literal("gui")
                                .executes(ctx -> {
                                    // Throws a command error when run from the console or a
                                    // command block, so no packet is sent.
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PacketDistributor.sendToPlayer(player, new OpenGuiPacket());
                                    return 1;
                                })));
    }
}
