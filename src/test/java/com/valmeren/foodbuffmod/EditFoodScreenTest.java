/*
 * Edits the golden apple's override on its edit screen and checks what Save writes to the
 * modifications file. Back leaves the file unchanged. Clearing every override and restoring the
 * removed default makes Save drop the food's entry.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class EditFoodScreenTest {
    /**
     * Reparses the file and prints it compactly, so the comparisons ignore its spacing.
     */
    private static String stored() throws Exception {
        return JsonParser.parseString(Files.readString(Game.FILE)).toString();
    }

    @Test
    void editSaveBackAndClear() throws Exception {
        Game.start("{\"minecraft:golden_apple\": {\"addEffects\":"
                + " [{\"effectId\": \"minecraft:speed\", \"duration\": 200, \"amplifier\": 0}]}}");
        String edit = Game.run("/foodmod gui", "click 330 152");
        assertTrue(edit.contains("135,111 §e+ Speed, level 1, 00:10\n"), edit);

        // Values typed, then the added effect removed, and the original Regeneration removed and
        // restored.
        edit = Game.run("click 250 25", "type 7", "click 250 50", "type 3.5", "click 310 113");
        // Removing the added Speed row moves the default Regeneration up to the first row. The
        // button at y 109 prints before the text at y 111, because output is sorted by y.
        assertTrue(edit.contains("305,109 [Remove]\n135,111 Regeneration, level 2, 00:05\n"), edit);
        edit = Game.run("click 310 113");
        // §7§m draws a removed default in grey and struck through, and §r ends that formatting.
        assertTrue(edit.contains("305,109 [Restore]\n135,111 §7§mRegeneration, level 2, 00:05§r\n"), edit);
        edit = Game.run("click 310 113", "click 310 138");
        assertTrue(edit.contains("305,109 [Remove]\n") && edit.contains("305,134 [Restore]\n"), edit);

        String list = Game.run("click 150 250");
        assertTrue(list.contains("135,150 Golden Apple §a[Modified]"), list);
        // Speed was added and then removed, so addEffects is an empty list. Absorption is the only
        // removed default, since Regeneration was restored.
        String saved = "{\"minecraft:golden_apple\":{\"nutrition\":7,\"saturationModifier\":3.5,"
                + "\"addEffects\":[],\"removeEffects\":[\"minecraft:absorption\"]}}";
        assertEquals(saved, stored());

        // Back sends nothing.
        Game.run("click 330 152", "click 250 25", "type 9", "click 250 250");
        assertEquals(saved, stored());

        // With every override cleared, Save removes the food's entry.
        Game.run("click 330 152", "click 250 25", "type ", "click 250 50", "type ", "click 310 138");
        list = Game.run("click 150 250");
        // The plain yellow tag marks a food that has effects but no stored override.
        assertTrue(list.contains("135,150 Golden Apple §e[Has effects]\n"), list);
        assertEquals("{}", stored());
    }
}
