/*
 * Defines a mob effect that asks to be ticked on every game tick and keeps itself active by
 * returning true from each tick.
 */
package com.dalnoza.raidscraft.effect;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class RaidOmenMobEffect extends MobEffect {
    /**
     * Variant without particle options, reachable only from subclasses and this package.
     */
    protected RaidOmenMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    public RaidOmenMobEffect(MobEffectCategory category, int color, ParticleOptions particle) {
        super(category, color, particle);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        if (livingEntity.level() instanceof ServerLevel serverLevel) {
        }
        // A true result leaves the effect in place, while the base class removes an effect whose
        // tick returns false.
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
