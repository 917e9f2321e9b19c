/*
 * Declares mob effects through a DeferredRegister under the "raidscraft" namespace. RAID_OMEN is
 * held as a Supplier, so the register creates the effect lazily rather than at class load.
 */
package com.dalnoza.raidscraft.effect;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MobEffects {
    private static final DeferredRegister<MobEffect> DEFERRED_REGISTER = DeferredRegister.create(Registries.MOB_EFFECT, "raidscraft");

    /**
     * The effect is neutral, shows raid omen particles and plays the raid omen apply sound when
     * added.
     */
    public static final Supplier<MobEffect> RAID_OMEN = register("raid_omen", () -> {
        return new RaidOmenMobEffect(MobEffectCategory.NEUTRAL, 14565464, ParticleTypes.RAID_OMEN)
                .withSoundOnAdded(SoundEvents.APPLY_EFFECT_RAID_OMEN);
    });

    public static void register(IEventBus modEventBus) {
    }

    private static Supplier<MobEffect> register(String name, Supplier<MobEffect> mobEffect) {
        // Returns the register's holder, which resolves to the effect only once registration has
        // run.
        return MobEffects.DEFERRED_REGISTER.register(name, mobEffect);
    }

    private MobEffects() {
    }
}
