/*
 * Checks that an override read from the file at start reaches a held apple after 20 ticks.
 * Nutrition becomes 10, saturation stays the apple's own 2.4, and the stack gets marked.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void overrideInTheFileReachesHeldFood() throws Exception {
        Game.start("{\"minecraft:apple\": {\"nutrition\": 10}}");
        String inv = Game.run("give minecraft:apple", "tick 20", "inv");
        assertTrue(inv.contains("slot 0: minecraft:apple x1, nutrition 10, saturation 2.4, effects [], "
                + "data {foodmod_processed:1b}"), inv);
    }
}
