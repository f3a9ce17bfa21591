package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ServerUpdateTest {
    private static final String DEFAULT = "slot 0: minecraft:golden_apple x1, nutrition 4, saturation 9.6, effects "
            + "[minecraft:regeneration 100 1 1.0, minecraft:absorption 2400 0 1.0]\n";

    @Test
    void updateIsStoredAndRefreshesTheSendersFood() throws Exception {
        Game.start(null);
        Game.run("give minecraft:golden_apple", "/foodmod gui", "click 330 152", "click 310 113");
        String list = Game.run("click 150 250");
        assertTrue(list.contains("135,150 Golden Apple §a[Modified]"), list);
        String changed = "slot 0: minecraft:golden_apple x1, nutrition 4, saturation 9.6, effects "
                + "[minecraft:absorption 2400 0 1.0], data {foodmod_processed:1b}\n";
        assertTrue(Game.run("inv").startsWith(changed));
        String file = Files.readString(Game.FILE);
        assertTrue(file.contains("\"minecraft:regeneration\""), file);

        // A player below level 2 changes nothing.
        Game.run("click 330 152", "op 1", "click 250 25", "type 1", "click 150 250");
        assertTrue(Game.run("inv").startsWith(changed));
        assertEquals(file, Files.readString(Game.FILE));

        // Removal puts the food back to its defaults.
        Game.run("op 2", "click 330 152", "click 250 25", "type ", "click 250 50", "type ", "click 310 113");
        Game.run("click 150 250");
        assertTrue(Game.run("inv").startsWith(DEFAULT));
        assertEquals("{}", Files.readString(Game.FILE));
    }
}
