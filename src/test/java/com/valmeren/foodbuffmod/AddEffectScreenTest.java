/*
 * Goes from the food list to the apple's edit screen and then its add-effect screen. Each printed
 * screen then checks that Add needs a picked effect and a numeric duration, and that Cancel adds
 * nothing.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AddEffectScreenTest {
    @Test
    void pickedEffectIsListedOnTheEditScreen() throws Exception {
        Game.start(null);
        Game.run("/foodmod gui", "click 330 80");
        // No effect picked: Add does nothing.
        assertTrue(Game.run("click 150 80", "click 250 105").startsWith("== Add effect ==\n"));

        String harmful = Game.run("click 100 15");
        assertTrue(harmful.contains("25,41 Hunger\n") && harmful.contains("25,81 Poison\n"), harmful);
        // Clicking Poison's row marks it as picked, with a fill drawn behind it.
        assertTrue(Game.run("click 50 83").contains("10,79 fill to 230,95\n"));
        // A duration that is not a number adds nothing.
        assertTrue(Game.run("click 310 45", "type abc", "click 250 105").startsWith("== Add effect ==\n"));

        String edit = Game.run("click 310 45", "type 45", "click 310 70", "type 3", "click 250 105");
        assertTrue(edit.startsWith("== Edit minecraft:apple ==\n"), edit);
        // The typed 45 shows as 00:45, the form in which the edit screen shows 200 ticks as 00:10.
        assertTrue(edit.contains("135,111 §e+ Poison, level 3, 00:45\n"), edit);

        // Cancel returns, with nothing more added.
        edit = Game.run("click 150 80", "click 340 105");
        // A second effect row would be printed at y 136, 25 below the first.
        assertTrue(edit.startsWith("== Edit minecraft:apple ==\n") && !edit.contains(",136 "), edit);
    }
}
