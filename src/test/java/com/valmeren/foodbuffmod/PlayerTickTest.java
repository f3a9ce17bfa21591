/*
 * Checks when the player tick applies an override to inventory stacks. Nothing happens before the
 * tick count reaches 20. After that, a marker keeps a stack from being changed twice. A
 * client-side player is left untouched.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

class PlayerTickTest {
    @Test
    void changeIsAppliedOnceEachStackEverySecond() throws Exception {
        Game.start("{\"minecraft:apple\": {\"nutrition\": 10}}");
        ResourceLocation apple = ResourceLocation.parse("minecraft:apple");
        // At tick count 19 the apple still has its default nutrition 4 and no custom data.
        assertTrue(Game.run("give minecraft:apple", "tick 19", "inv")
                .startsWith("slot 0: minecraft:apple x1, nutrition 4, saturation 2.4, effects []\n"));
        assertTrue(Game.run("tick", "inv").startsWith(
                "slot 0: minecraft:apple x1, nutrition 10, saturation 2.4, effects [], data {foodmod_processed:1b}\n"));

        // A marked stack is not done again; a new one is.
        FoodBuffMod.MOD_MANAGER.getModification(apple).setNutrition(12);
        // This brings the tick count to 40. Only the new, unmarked stack in slot 1 takes nutrition
        // 12.
        String inv = Game.run("give minecraft:apple", "tick 20", "inv");
        assertTrue(inv.startsWith("slot 0: minecraft:apple x1, nutrition 10,"), inv);
        assertTrue(inv.contains("slot 1: minecraft:apple x1, nutrition 12,"), inv);

        // A player on the client side is left alone.
        Player client = new Player(new Level(true));
        client.getInventory().items.set(0, new ItemStack(BuiltInRegistries.ITEM.get(apple)));
        client.tickCount = 20;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(client));
        assertEquals(4, client.getInventory().items.get(0).get(DataComponents.FOOD).nutrition());
    }
}
