/*
 * Registers the raid reward types and defines the mob-effect reward. ApplyMobEffect picks one
 * effect at random from a set and applies it with a duration and amplifier, each rolled between
 * bounds that depend on the raid omen level. register(IEventBus) must be called with the mod event
 * bus for the type to reach the registry.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RaidRewards {
    private static final DeferredRegister<MapCodec<? extends RaidReward>> DEFERRED_REGISTER = DeferredRegister.create(Registries.RAID_REWARD_TYPE, "raidscraft");

    public static final Supplier<MapCodec<ApplyMobEffect>> APPLY_MOB_EFFECT = register("apply_mob_effect", ApplyMobEffect.MAP_CODEC);

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private static <T extends RaidReward> Supplier<MapCodec<T>> register(String name, MapCodec<T> codec) {
        return DEFERRED_REGISTER.register(name, () -> codec);
    }

    private RaidRewards() {}

    public record ApplyMobEffect(HolderSet<MobEffect> toApply, RaidOmenLevelBasedValue minDuration, RaidOmenLevelBasedValue maxDuration, RaidOmenLevelBasedValue minAmplifier, RaidOmenLevelBasedValue maxAmplifier) implements RaidReward {
        /**
         * to_apply takes mob effect ids or a tag. The four bounds use RaidOmenLevelBasedValue, so
         * each one may be a plain number or a level formula.
         */
        public static final MapCodec<ApplyMobEffect> MAP_CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.MOB_EFFECT).fieldOf("to_apply").forGetter(ApplyMobEffect::toApply),
                        RaidOmenLevelBasedValue.CODEC.fieldOf("min_duration").forGetter(ApplyMobEffect::minDuration),
                        RaidOmenLevelBasedValue.CODEC.fieldOf("max_duration").forGetter(ApplyMobEffect::maxDuration),
                        RaidOmenLevelBasedValue.CODEC.fieldOf("min_amplifier").forGetter(ApplyMobEffect::minAmplifier),
                        RaidOmenLevelBasedValue.CODEC.fieldOf("max_amplifier").forGetter(ApplyMobEffect::maxAmplifier)
                ).apply(instance, ApplyMobEffect::new)
        );

        @Override
        public void grant(ServerLevel level, int raidOmenLevel, Entity entity) {
            // Only living entities can hold effects, so any other entity gets nothing; an empty
            // effect set also grants nothing.
            if (entity instanceof LivingEntity livingEntity) {
                // The entity's own random drives the effect pick and both rolls, in that order.
                RandomSource random = livingEntity.getRandom();
                Optional<Holder<MobEffect>> effect = this.toApply.getRandomElement(random);
                if (effect.isPresent()) {
                    // Durations are in seconds and become ticks: bounds of 10 and 20 with a roll
                    // of 15.0 give 300 ticks.
                    int duration = Math.round(Mth.randomBetween(random, this.minDuration.calculate(raidOmenLevel), this.maxDuration.calculate(raidOmenLevel)) * 20);
                    // The roll is rounded and then floored at zero, so a negative bound cannot
                    // yield a negative amplifier: a roll of -0.4 gives 0 and a roll of 1.6 gives
                    // 2.
                    int amplifier = Math.max(0, Math.round(Mth.randomBetween(random, this.minAmplifier.calculate(raidOmenLevel), this.maxAmplifier.calculate(raidOmenLevel))));
                    livingEntity.addEffect(new MobEffectInstance(effect.get(), duration, amplifier));
                }
            }
        }

        @Override
        public MapCodec<? extends RaidReward> codec() {
            return MAP_CODEC;
        }
    }
}
