/*
 * Checks the food list's search box, which matches display names and ids, its filter tabs, and
 * that Done closes the screen.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FoodListScreenTest {
    @Test
    void searchTabsAndDone() throws Exception {
        // Only bread has an effect change; the apple's nutrition alone does not count as modified.
        Game.start("{\"minecraft:apple\": {\"nutrition\": 10},"
                + " \"minecraft:bread\": {\"removeEffects\": [\"minecraft:hunger\"]}}");
        Game.run("/foodmod gui", "click 150 25");

        // Upper-case STEAK still finds Steak, and no second row is printed at y 102.
        String byName = Game.run("type STEAK");
        assertTrue(byName.contains("135,78 Steak\n") && !byName.contains("135,102"), byName);
        String byId = Game.run("type golden_apple");
        assertTrue(byId.contains("135,78 Golden Apple") && !byId.contains("135,102"), byId);

        Game.run("type ");
        String modified = Game.run("click 60 50");
        assertTrue(modified.contains("135,78 Bread §a[Modified]\n") && !modified.contains("135,102"), modified);
        String minecraft = Game.run("click 120 50");
        // Apple prints with no tag, although the file gives it a nutrition override.
        assertTrue(minecraft.contains("135,78 Apple\n") && minecraft.contains("135,174 Rotten Flesh"), minecraft);

        assertEquals("No screen open\n", Game.run("click 150 250"));
    }
}
