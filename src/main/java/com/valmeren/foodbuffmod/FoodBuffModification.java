/*
 * Holds one food's override: nutrition and saturation, each left null when the item's default
 * should stay, plus effects to add and effect ids to remove. STREAM_CODEC pairs encode and decode,
 * which must write and read the four parts in the same order. The getters hand out the live lists,
 * so edits made through them change what is later sent and saved.
 */
package com.valmeren.foodbuffmod;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/*
 * 用于描述对特定食物的属性修改
 *
 * 允许通过 JSON 配置文件或 GUI 配置界面进行编辑。
 *
 * 支持序列化，以便在网络中传输（例如从服务器发送到客户端或反向）。
 */
public class FoodBuffModification {
    // 饥饿值
    private Integer nutrition;
    // 饱和值
    private Float saturationModifier;
    // 要添加的效果
    private final List<EffectEntry> addEffects = new ArrayList<>();
    // 要移除的效果
    private final List<String> removeEffects = new ArrayList<>();

    /*
     * 流式编解码器，用于将模组修改数据序列化和反序列化
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FoodBuffModification> STREAM_CODEC =
            StreamCodec.ofMember(FoodBuffModification::encode, FoodBuffModification::decode);

    /*
     * 将模组修改数据编码到网络缓冲区
     */
    private void encode(RegistryFriendlyByteBuf buf) {
        // Each optional is written as a presence flag, followed by the value only when it is
        // present. A null field therefore travels as absent and decodes back to null.
        buf.writeOptional(Optional.ofNullable(nutrition), (b, v) -> b.writeInt(v));
        buf.writeOptional(Optional.ofNullable(saturationModifier), (b, v) -> b.writeFloat(v));
        // After the list length, each entry is written as id, duration, amplifier, and decode
        // reads these three in that same order.
        buf.writeCollection(addEffects, (b, e) -> {
            b.writeUtf(e.effectId);
            b.writeInt(e.duration);
            b.writeInt(e.amplifier);
        });
        buf.writeCollection(removeEffects, (b, id) -> b.writeUtf(id));
    }

    /*
     * 从网络缓冲区解码数据
     */
    private static FoodBuffModification decode(RegistryFriendlyByteBuf buf) {
        FoodBuffModification mod = new FoodBuffModification();
        buf.readOptional(b -> b.readInt()).ifPresent(mod::setNutrition);
        buf.readOptional(b -> b.readFloat()).ifPresent(mod::setSaturationModifier);
        // Java evaluates constructor arguments left to right, so the two readInt calls yield
        // duration and then amplifier, matching encode.
        buf.readList(b -> new EffectEntry(b.readUtf(), b.readInt(), b.readInt()))
                .forEach(mod::addEffect);
        buf.readList(b -> b.readUtf()).forEach(mod::removeEffect);
        return mod;
    }

    /*
     * 获取饥饿值
     */
    public Integer getNutrition() {
        return nutrition;
    }

    /*
     * 设置饥饿值
     */
    public void setNutrition(Integer v) {
        this.nutrition = v;
    }

    /*
     * 获取饱和度
     */
    public Float getSaturationModifier() {
        return saturationModifier;
    }

    /*
     * 设置饱和度
     */
    public void setSaturationModifier(Float v) {
        this.saturationModifier = v;
    }

    /*
     * 获取要添加的效果列表
     */
    public List<EffectEntry> getAddEffects() {
        return addEffects;
    }

    /*
     * 添加一个要添加的效果
     */
    public void addEffect(EffectEntry e) {
        addEffects.add(e);
    }

    /*
     * 获取要移除的效果列表
     */
    public List<String> getRemoveEffects() {
        return removeEffects;
    }

    /*
     * 添加一个要移除的效果
     */
    public void removeEffect(String id) {
        // Only appends to the removal list. Duplicates are kept, and addEffects is not touched.
        removeEffects.add(id);
    }

    /*
     * 用于描述要添加效果的条目
     */
    public static class EffectEntry {
        // 效果ID
        private final String effectId;
        // 持续时间
        private final int duration;
        // 等级
        private final int amplifier;

        /*
         * 创建一个包含效果ID、duration、amplifier 的效果条目
         */
        public EffectEntry(String effectId, int duration, int amplifier) {
            // Nothing is checked here. The id is parsed only when the modification is applied,
            // where a malformed id throws and an unregistered one is skipped.
            this.effectId = effectId;
            this.duration = duration;
            this.amplifier = amplifier;
        }

        /*
         * 获取效果ID
         */
        public String getEffectId() {
            return effectId;
        }

        /*
         * 获取持续时间
         */
        public int getDuration() {
            return duration;
        }

        /*
         * 获取等级
         */
        public int getAmplifier() {
            return amplifier;
        }
    }
}
