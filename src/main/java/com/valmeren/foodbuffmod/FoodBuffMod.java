package com.valmeren.foodbuffmod;

import com.valmeren.foodbuffmod.network.ModNetworking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/*
 * 主模组类
 *
 * 包含模组使用的常量如 MOD ID，
 * 并为模组的初始化提供入口方法。
 *
 * 同时该类还负责注册事件监听器、命令处理器、
 * 网络通讯器，并管理模组的数据加载。
 */
@Mod(FoodBuffMod.MOD_ID)
public class FoodBuffMod {
    // 模组ID
    public static final String MOD_ID = "foodbuffmod";
    // 模组管理器实例，用于管理食物效果修改数据的加载、保存和查询
    public static final ModificationManager MOD_MANAGER = new ModificationManager();

    /*
     * 构造函数，模组加载时被调用一次
     */
    public FoodBuffMod(IEventBus modEventBus) {
        // 注册常规事件监听器
        NeoForge.EVENT_BUS.register(new ForgeEvents());
        // 注册命令注册事件
        NeoForge.EVENT_BUS.addListener(FoodBuffModCommands::register);
        // 注册网络通道等
        modEventBus.addListener(ModNetworking::register);
        // 加载模组修改数据
        MOD_MANAGER.load();
    }
}
