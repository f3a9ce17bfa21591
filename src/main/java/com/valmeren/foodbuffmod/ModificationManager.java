package com.valmeren.foodbuffmod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ResourceLocationException;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * 模组修改管理器，负责管理所有对食物属性的修改配置。
 *
 * 配置文件存储在 config 目录下的 foodmod_modifications.json 文件中，
 * 并使用 Gson 进行 JSON 序列化和反序列化。
 *
 * 提供对修改数据的加载、保存、读取和写入操作。
 *
 * 配置格式如下：
 * {
 *   "minecraft:apple": {
 *     "nutrition": 20,
 *     "saturationModifier": 0.6,
 *     "addEffects": [
 *       { "effectId": "minecraft:regeneration", "duration": 200, "amplifier": 1 }
 *     ],
 *     "removeEffects": [ "minecraft:hunger" ]
 *   }
 * }
 */
public class ModificationManager {
    // Failures to read or write the file are reported here.
    private static final Logger LOGGER = LogManager.getLogger();
    // 配置文件位置
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("foodmod_modifications.json");
    // 存储所有食物修改数据的映射表
    private final Map<ResourceLocation, FoodBuffModification> data = new HashMap<>();
    // 用于序列化和反序列化的 Gson 实例
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /*
     * 从配置文件加载所有修改数据。
     * 如果文件不存在则跳过。
     */
    public void load() {
        // A missing file leaves the current data untouched.
        if (Files.notExists(FILE)) return;
        try (Reader r = Files.newBufferedReader(FILE)) {
            Type t = new TypeToken<Map<String, FoodBuffModification>>(){}.getType();
            Map<String, FoodBuffModification> m = gson.fromJson(r, t);
            // Cleared only once the file has parsed, so a load replaces the data rather than
            // merging into it. Fields absent from the JSON stay null or empty, meaning no
            // override.
            data.clear();
            // 空文件时 Gson 返回 null
            if (m != null) {
                m.forEach((k, v) -> data.put(ResourceLocation.parse(k), v));
            }
        } catch (IOException | JsonParseException | ResourceLocationException e) {
            LOGGER.error("Could not read {}", FILE, e);
        }
    }

    /*
     * 将当前内存中的修改数据保存到配置文件。
     */
    public void save() {
        // Write failures are logged; the in-memory data stays changed even if the file is not.
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer w = Files.newBufferedWriter(FILE)) {
                Map<String, FoodBuffModification> m = new HashMap<>();
                // Keys are written in their string form, the same form load parses back.
                data.forEach((k, v) -> m.put(k.toString(), v));
                gson.toJson(m, w);
            }
        } catch (IOException e) {
            LOGGER.error("Could not write {}", FILE, e);
        }
    }

    /*
     * 获取指定物品的修改数据，如果没有则返回 null
     */
    public FoodBuffModification getModification(ResourceLocation id) {
        return data.get(id);
    }

    /*
     * 获取或创建指定物品的修改数据对象。
     * 如果不存在则创建新的（不会保存到文件）。
     */
    public FoodBuffModification getOrCreate(ResourceLocation id) {
        // New entries exist only in memory until putModification or removeModification triggers a
        // save.
        return data.computeIfAbsent(id, k -> new FoodBuffModification());
    }

    /*
     * 设置指定物品的修改数据并保存到文件。
     */
    public void putModification(ResourceLocation id, FoodBuffModification mod) {
        // Every call rewrites the whole file.
        data.put(id, mod);
        save();
    }

    /*
     * 移除指定物品的修改数据并保存到文件。
     */
    public void removeModification(ResourceLocation id) {
        data.remove(id);
        save();
    }

    /*
     * 获取所有修改数据的只读映射。
     */
    public Map<ResourceLocation, FoodBuffModification> getAll() {
        // The view is read-only and follows later changes, but its values are the live
        // modification objects.
        return Collections.unmodifiableMap(data);
    }
}
