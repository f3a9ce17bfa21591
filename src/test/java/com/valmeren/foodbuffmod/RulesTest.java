/*
 * Checks the mod's pieces without the screens: ForgeEvents' probability normalising, the stream
 * codecs of a modification and of both packets, and how ModificationManager.load treats a missing,
 * empty or unparsable file. Decoded values are compared through their Gson JSON form.
 */
package com.valmeren.foodbuffmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.valmeren.foodbuffmod.network.FoodListResponsePacket;
import com.valmeren.foodbuffmod.network.UpdateModificationPacket;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import org.junit.jupiter.api.Test;

class RulesTest {
    private static final ResourceLocation APPLE = ResourceLocation.parse("minecraft:apple");
    private static final Gson GSON = new Gson();

    /**
     * Builds FoodProperties with the apple's nutrition 4 and saturation 2.4, plus one effect for
     * each given probability. Each effect's supplier returns null.
     */
    private static FoodProperties food(float... probabilities) {
        List<FoodProperties.PossibleEffect> effects = new ArrayList<>();
        for (float p : probabilities) effects.add(new FoodProperties.PossibleEffect(() -> null, p));
        return new FoodProperties(4, 2.4F, false, 1.6F, Optional.empty(), effects);
    }

    /**
     * Writes the value into a fresh heap buffer and reads it straight back, so it has passed
     * through the wire format once.
     */
    private static <T> T roundTrip(StreamCodec<RegistryFriendlyByteBuf, T> codec, T value) {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, value);
        return codec.decode(buf);
    }

    /**
     * Nutrition is left unset, so the round trip can show that null survives.
     */
    private static FoodBuffModification modification() {
        FoodBuffModification mod = new FoodBuffModification();
        mod.setSaturationModifier(1.5F);
        mod.addEffect(new FoodBuffModification.EffectEntry("minecraft:speed", 600, 1));
        mod.removeEffect("minecraft:hunger");
        return mod;
    }

    @Test
    void normalizeProbabilities() {
        // 80 becomes 0.8 and 150 becomes 1.0, so values above 1 are divided by 100 and held at 1.
        // The 0.5 is kept as it is.
        FoodProperties normalized = ForgeEvents.normalizeProbabilities(food(0.5F, 80F, 150F));
        assertEquals(List.of(0.5F, 0.8F, 1.0F),
                normalized.effects().stream().map(FoodProperties.PossibleEffect::probability).toList());
        assertEquals(4, normalized.nutrition());
        FoodProperties small = food(0.5F, 1F);
        // With no value above 1, the same instance comes back, so 1 itself is not rescaled.
        assertSame(small, ForgeEvents.normalizeProbabilities(small));
    }

    @Test
    void codecs() {
        FoodBuffModification mod = roundTrip(FoodBuffModification.STREAM_CODEC, modification());
        assertNull(mod.getNutrition());
        assertEquals(GSON.toJson(modification()), GSON.toJson(mod));

        Map<ResourceLocation, FoodBuffModification> mods = Map.of(APPLE, modification(),
                ResourceLocation.parse("minecraft:bread"), new FoodBuffModification());
        // Compares JSON trees, not strings, because JsonObject equality ignores member order and
        // neither Map.of nor the decoded map promises one. Bread's empty modification must survive
        // as an entry too.
        assertEquals(GSON.toJsonTree(mods), GSON.toJsonTree(roundTrip(FoodListResponsePacket.STREAM_CODEC,
                new FoodListResponsePacket(mods)).modifications()));

        UpdateModificationPacket update = roundTrip(UpdateModificationPacket.STREAM_CODEC,
                new UpdateModificationPacket(APPLE, Optional.of(modification()), false));
        assertEquals(APPLE, update.foodId());
        assertEquals(GSON.toJson(modification()), GSON.toJson(update.modification().get()));
        // A removal carries no modification and has the remove flag set.
        UpdateModificationPacket removal = roundTrip(UpdateModificationPacket.STREAM_CODEC,
                new UpdateModificationPacket(APPLE, Optional.empty(), true));
        assertTrue(removal.modification().isEmpty() && removal.remove());
    }

    @Test
    void managerLoad() throws Exception {
        ModificationManager manager = new ModificationManager();
        manager.putModification(APPLE, modification());
        // Files.delete throws when there is no file, so the config file must already exist here.
        Files.delete(Game.FILE);
        manager.load();
        assertNotNull(manager.getModification(APPLE), "a missing file keeps the data");
        Files.writeString(Game.FILE, "");
        manager.load();
        assertTrue(manager.getAll().isEmpty(), "an empty file clears the data");
        manager.putModification(APPLE, modification());
        // The trailing comma and the missing closing brace keep this text from parsing.
        Files.writeString(Game.FILE, "{\"minecraft:apple\": {\"nutrition\": 10,}");
        manager.load();
        assertNotNull(manager.getModification(APPLE), "a file that does not parse keeps the data");
    }
}
