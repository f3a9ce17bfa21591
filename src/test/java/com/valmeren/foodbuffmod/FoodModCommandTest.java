/*
 * Checks who can open the food list with /foodmod gui. The console cannot, a player at level 1
 * cannot, and a player at level 2 can.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FoodModCommandTest {
    @Test
    void guiOpensForOperatorsAndPlayersOnly() throws Exception {
        Game.start("{\"minecraft:bread\": {\"removeEffects\": [\"minecraft:hunger\"]}}");
        assertEquals("A player is required to run this command here\nNo screen open\n",
                Game.run("console foodmod gui"));
        // At level 1 the command is reported as unknown, rather than refused.
        assertEquals("Unknown or incomplete command\nNo screen open\n", Game.run("op 1", "/foodmod gui"));

        String list = Game.run("op 2", "/foodmod gui");
        assertTrue(list.startsWith("== Foods ==\n"), list);
        // The server's data has reached the list.
        assertTrue(list.contains("135,102 Bread §a[Modified]\n"), list);
    }
}
