/*
 * Keeps inventory food in line with the stored modifications on the server. Once a second per
 * player, the tick handler rebuilds the FOOD component of each untagged main-inventory stack whose
 * item has a modification, starting from the item's default food values. It then tags the stack's
 * custom data so later scans skip it. refreshPlayerFood clears that tag for one item id and
 * re-applies, or restores the default FOOD when no modification remains. Because each rebuild
 * starts from a new default stack, repeated applications replace earlier changes instead of
 * compounding them.
 */
package com.valmeren.foodbuffmod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/*
 * 处理Forge常规事件的类
 *
 * 监听玩家 Tick 事件，
 * 检查玩家物品栏中的食物，
 * 并根据 ModificationManager 应用或刷新其 FOOD 组件数据。
 *
 * 并通过 CustomData 标签避免重复处理。
 */
public class ForgeEvents {

    // 用于标记物品已处理的 CustomData 标签名
    private static final String TAG = "foodmod_processed";

    /*
     * 玩家每次 tick 后调用的方法。
     * 每 20 次 tick（约 1 秒）处理一次，
     * 扫描玩家主物品栏中的所有物品，
     * 如果物品有对应的配置，则应用修改并标记为已处理
     */
    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return; // 仅在服务端处理

        // Runs only when the player's own tickCount is a multiple of 20, for example at 40 and 60
        // but not at 41 to 59.
        if (player.tickCount % 20 != 0) return; // 每1秒处理一次

        for (ItemStack stack : player.getInventory().items) {
            if (stack.isEmpty()) continue;

            ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            FoodBuffModification mod = FoodBuffMod.MOD_MANAGER.getModification(id);
            if (mod == null) continue;
            if (!stack.has(DataComponents.FOOD)) continue;
            // Because of this flag, a processed stack keeps its old values after the configuration
            // changes, until refreshPlayerFood clears the flag.
            if (isProcessed(stack)) continue;

            // 第一次遇到：应用并标记
            applyModification(stack, id, mod);
            // The stack is tagged even when applyModification returned early without writing FOOD.
            markProcessed(stack);
        }
    }

    /*
     * 刷新玩家物品欄中所有指定物品的修改
     */
    public static void refreshPlayerFood(Player player, ResourceLocation foodId) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.isEmpty()) continue;
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            if (!id.equals(foodId)) continue;

            CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
            if (custom != null) {
                // copyTag returns a copy, so the flag is removed from the copy and written back.
                // If the flag was the only entry, the component is dropped, leaving the stack as
                // it was before processing.
                CompoundTag t = custom.copyTag();
                t.remove(TAG);
                if (t.isEmpty()) {
                    stack.remove(DataComponents.CUSTOM_DATA);
                } else {
                    stack.set(DataComponents.CUSTOM_DATA, CustomData.of(t));
                }
            }

            var mod = FoodBuffMod.MOD_MANAGER.getModification(foodId);
            if (mod != null) {
                applyModification(stack, foodId, mod);
                markProcessed(stack);
            } else {
                // With no modification left, the stack gets the item's default FOOD back and is
                // not tagged. The tick handler then skips it until a modification exists again.
                Item item = BuiltInRegistries.ITEM.get(foodId);
                if (item != null) {
                    ItemStack fresh = new ItemStack(item);
                    FoodProperties orig = fresh.get(DataComponents.FOOD);
                    if (orig != null) {
                        stack.set(DataComponents.FOOD, orig);
                    }
                }
            }
        }
    }

    /*
     * 判断物品是否已经处理过（带有已处理标签）
     */
    private static boolean isProcessed(ItemStack stack) {
        CustomData custom = stack.get(DataComponents.CUSTOM_DATA);
        return custom != null && custom.copyTag().getBoolean(TAG);
    }

    /*
     * 标记物品为已处理，防止重复应用修改
     */
    private static void markProcessed(ItemStack stack) {
        // 取出只读的 CustomData（没有则使用空的）
        CustomData custom = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // 拷贝一份 NBT
        CompoundTag tag = custom.copyTag();
        // 在拷贝的 tag 上写入标记
        tag.putBoolean(TAG, true);
        // 重新包装并写回到 ItemStack
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    /*
     * 将概率转换为0.0-1.0范围
     */
    public static FoodProperties normalizeProbabilities(FoodProperties original) {
        if (original == null) return null;
        var list = original.effects();
        boolean anyTooBig = false;
        List<FoodProperties.PossibleEffect> copy = new ArrayList<>();
        for (var pe : list) {
            float p = pe.probability();
            // Values above 1 are read as percentages: 50 becomes 0.5, and 250 becomes 2.5 and is
            // then capped at 1. Values up to 1 keep their number.
            if (p > 1f) { anyTooBig = true; p = Math.min(p / 100f, 1f); }
            copy.add(anyTooBig ? new FoodProperties.PossibleEffect(pe.effectSupplier(), p) : pe);
        }
        if (!anyTooBig) return original;
        return new FoodProperties(
                original.nutrition(),
                original.saturation(),
                original.canAlwaysEat(),
                original.eatSeconds(),
                original.usingConvertsTo(),
                copy
        );
    }

    /*
     * 根据 FoodBuffModification 对原始 FoodProperties 应用修改，
     * 并将新的 FoodProperties 写回物品组件
     */
    public static void applyModification(ItemStack stack, ResourceLocation id, FoodBuffModification mod) {
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) return;

        ItemStack fresh = new ItemStack(item);
        FoodProperties orig = fresh.get(DataComponents.FOOD);
        if (orig == null) return;

        // 将大于1.0的概率规范化到 0.0-1.0
        orig = normalizeProbabilities(orig);

        // A null falls back to the default. With nutrition 20 and saturation null, nutrition
        // becomes 20 and saturation stays at the default value. The stored number is used as the
        // saturation amount itself.
        int nutrition = mod.getNutrition() != null ? mod.getNutrition() : orig.nutrition();
        float saturation = mod.getSaturationModifier() != null ? mod.getSaturationModifier() : orig.saturation();

        List<FoodProperties.PossibleEffect> effects = new ArrayList<>(orig.effects());
        for (String rem : mod.getRemoveEffects()) {
            // Each possible effect is built through its supplier to read the effect's registry id,
            // which must equal the string exactly, such as minecraft:hunger. Removals run before
            // additions, so an id in both lists still ends up added.
            effects.removeIf(pe -> pe.effectSupplier().get().getEffect().getKey().location().toString().equals(rem));
        }

        for (var entry : mod.getAddEffects()) {
            // ResourceLocation.parse throws on a malformed id, while a well-formed id with no
            // registered effect is skipped.
            Holder<MobEffect> holder =
                    BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.parse(entry.getEffectId()))
                            .orElse(null);
            if (holder != null) {
                Supplier<MobEffectInstance> sup = () -> new MobEffectInstance(
                        holder,
                        entry.getDuration(),
                        entry.getAmplifier()
                );
                // Added effects get probability 1, so they apply on every meal. The supplier
                // builds a new instance each time it is called.
                effects.add(new FoodProperties.PossibleEffect(sup, 1.0F));
            }
        }

        stack.set(DataComponents.FOOD,
                new FoodProperties(nutrition, saturation, orig.canAlwaysEat(), orig.eatSeconds(), orig.usingConvertsTo(), effects));
    }
}
