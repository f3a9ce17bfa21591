// Stand-in of the game (Minecraft 1.21.1): the registries of items and mob effects, holding the
// game's foods and effects that the mod is tried with.
package net.minecraft.core.registries;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    /**
     * Only the eight effects and six items below are registered, with no air item, whereas the
     * game registers all of its effects and items, with air among the items.
     */
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();

    static {
        effect("speed", "Speed", MobEffectCategory.BENEFICIAL);
        Holder<MobEffect> regeneration = effect("regeneration", "Regeneration", MobEffectCategory.BENEFICIAL);
        Holder<MobEffect> absorption = effect("absorption", "Absorption", MobEffectCategory.BENEFICIAL);
        effect("night_vision", "Night Vision", MobEffectCategory.BENEFICIAL);
        Holder<MobEffect> hunger = effect("hunger", "Hunger", MobEffectCategory.HARMFUL);
        effect("poison", "Poison", MobEffectCategory.HARMFUL);
        effect("nausea", "Nausea", MobEffectCategory.HARMFUL);
        effect("glowing", "Glowing", MobEffectCategory.NEUTRAL);

        item("apple", "Apple", food(4, 2.4F, false));
        item("bread", "Bread", food(5, 6.0F, false));
        item("cooked_beef", "Steak", food(8, 12.8F, false));
        item("golden_apple", "Golden Apple", food(4, 9.6F, true,
                new FoodProperties.PossibleEffect(() -> new MobEffectInstance(regeneration, 100, 1), 1.0F),
                new FoodProperties.PossibleEffect(() -> new MobEffectInstance(absorption, 2400, 0), 1.0F)));
        item("rotten_flesh", "Rotten Flesh", food(4, 0.8F, false,
                new FoodProperties.PossibleEffect(() -> new MobEffectInstance(hunger, 600, 0), 0.8F)));
        item("stone", "Stone", null);
    }

    private static Holder<MobEffect> effect(String id, String name, MobEffectCategory category) {
        return MOB_EFFECT.register(id, new MobEffect(category, name));
    }

    private static void item(String id, String name, FoodProperties food) {
        ITEM.register(id, new Item(name, food));
    }

    private static FoodProperties food(int nutrition, float saturation, boolean canAlwaysEat,
                                       FoodProperties.PossibleEffect... effects) {
        return new FoodProperties(nutrition, saturation, canAlwaysEat, 1.6F, Optional.empty(), List.of(effects));
    }
}
