// Stand-in of the game (Minecraft 1.21.1): a mob effect, with its English name and its kind.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffect {
    private final MobEffectCategory category;
    private final String name;

    public MobEffect(MobEffectCategory category, String name) {
        this.category = category;
        this.name = name;
    }

    public Component getDisplayName() {
        return Component.literal(name);
    }

    public MobEffectCategory getCategory() {
        return category;
    }
}
