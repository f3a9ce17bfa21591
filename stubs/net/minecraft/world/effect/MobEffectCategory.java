// Stand-in of the game (Minecraft 1.21.1): the kinds of mob effect.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
