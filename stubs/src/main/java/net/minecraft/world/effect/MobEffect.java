// Stand-in for Minecraft's MobEffect (the host cannot be had here): an effect type whose tick may act on the entity.
package net.minecraft.world.effect;

import java.util.Optional;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import org.jetbrains.annotations.Nullable;

public class MobEffect {
    private Optional<SoundEvent> soundOnAdded = Optional.empty();

    protected MobEffect(MobEffectCategory category, int color) { }

    /** Category, colour and particle only show on a client, which this host has not. */
    protected MobEffect(MobEffectCategory category, int color, @Nullable ParticleOptions particle) { }

    /** Acts on the entity; answering false removes the effect. */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }

    /** Whether applyEffectTick runs this tick, given the remaining duration. */
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }

    public void onEffectAdded(LivingEntity entity, int amplifier) {
        soundOnAdded.ifPresent(sound -> entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(), sound, entity.getSoundSource(), 1.0F, 1.0F));
    }

    public MobEffect withSoundOnAdded(SoundEvent sound) {
        this.soundOnAdded = Optional.of(sound);
        return this;
    }
}
