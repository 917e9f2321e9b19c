// Stand-in for Minecraft's MobEffectCategory (the host cannot be had here).
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
