package com.valmeren.foodbuffmod;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/*
 * Starts the game's stand-in with the mod, and runs the player's actions through its start.
 * Each test class runs in a JVM of its own, as the game's state is static.
 */
final class Game {
    static final Path FILE = Path.of("run", "config", "foodmod_modifications.json");

    /*
     * Starts with the given modifications file, or with none when json is null.
     */
    static void start(String json) throws Exception {
        Files.deleteIfExists(FILE);
        if (json != null) {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, json);
        }
        Main.start(FoodBuffMod.class.getName());
    }

    /*
     * Runs each line and gives back what the last one printed.
     */
    static String run(String... lines) {
        String out = "";
        for (String line : lines) out = Main.run(line);
        return out;
    }
}
