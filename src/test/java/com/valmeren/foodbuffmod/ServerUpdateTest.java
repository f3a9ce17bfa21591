/*
 * Sends UpdateModificationPacket to the server as the player's client and checks three cases. A
 * stored change rewrites the file and refreshes both the held golden apple and the open food list.
 * A level 1 sender changes nothing. A removal restores the defaults and empties the file.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valmeren.foodbuffmod.network.UpdateModificationPacket;

import java.nio.file.Files;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ServerUpdateTest {
    private static final ResourceLocation GOLDEN_APPLE = ResourceLocation.parse("minecraft:golden_apple");

    /*
     * Sends the update as the open food list's client, and gives back what the next tick prints
     * once it has arrived.
     */
    private static String update(FoodBuffModification mod, boolean remove) {
        PacketDistributor.sendToServer(new UpdateModificationPacket(GOLDEN_APPLE, Optional.ofNullable(mod), remove));
        // The returned text is the output of inv, which also prints the open screen, so it holds
        // both the stack and the list.
        return Game.run("tick", "inv");
    }

    @Test
    void updateIsStoredAndRefreshesTheSendersFood() throws Exception {
        Game.start(null);
        // The list is opened so that the list sent back after an update has a screen to reach.
        Game.run("give minecraft:golden_apple", "/foodmod gui");
        FoodBuffModification mod = new FoodBuffModification();
        mod.removeEffect("minecraft:regeneration");
        // Nutrition 4 and saturation 9.6 are the golden apple's defaults. Only Regeneration is
        // gone, and Absorption stays at 2400 ticks, amplifier 0, probability 1.0.
        String changed = "slot 0: minecraft:golden_apple x1, nutrition 4, saturation 9.6, effects "
                + "[minecraft:absorption 2400 0 1.0], data {foodmod_processed:1b}\n";
        String out = update(mod, false);
        assertTrue(out.startsWith(changed), out);
        // The list sent back reaches the open screen.
        assertTrue(out.contains("135,150 Golden Apple §a[Modified]"), out);
        String file = Files.readString(Game.FILE);
        assertTrue(file.contains("\"minecraft:regeneration\""), file);

        // A player below level 2 changes nothing.
        Game.run("op 1");
        // The same object, now also carrying nutrition 1, is sent again.
        mod.setNutrition(1);
        assertTrue(update(mod, false).startsWith(changed));
        assertEquals(file, Files.readString(Game.FILE));

        // Removal puts the food back to its defaults.
        Game.run("op 2");
        out = update(null, true);
        // The defaults return, with Regeneration for 100 ticks at amplifier 1 ahead of Absorption,
        // and the processed marker is gone.
        assertTrue(out.startsWith("slot 0: minecraft:golden_apple x1, nutrition 4, saturation 9.6, effects "
                + "[minecraft:regeneration 100 1 1.0, minecraft:absorption 2400 0 1.0]\n"), out);
        assertTrue(out.contains("135,150 Golden Apple §e[Has effects]\n"), out);
        assertEquals("{}", Files.readString(Game.FILE));
    }
}
