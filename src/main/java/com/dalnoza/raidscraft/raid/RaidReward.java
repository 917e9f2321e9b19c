/*
 * Defines a reward given to an entity and scaled by a raid omen level, decoded by dispatching on a
 * type name from the raidscraft reward registry. Unlike the value types, CODEC has no shorthand
 * form, so every reward needs its type name. applyMobEffect builds the mob-effect kind.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.BuiltInRegistries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;

public interface RaidReward {
    Codec<RaidReward> CODEC = BuiltInRegistries.RAID_REWARD_TYPE.byNameCodec().dispatch(RaidReward::codec, Function.identity());

    static RaidReward applyMobEffect(HolderSet<MobEffect> toApply, RaidOmenLevelBasedValue minDuration, RaidOmenLevelBasedValue maxDuration, RaidOmenLevelBasedValue minAmplifier, RaidOmenLevelBasedValue maxAmplifier) {
        return new RaidRewards.ApplyMobEffect(toApply, minDuration, maxDuration, minAmplifier, maxAmplifier);
    }

    void grant(ServerLevel level, int raidOmenLevel, Entity entity);

    MapCodec<? extends RaidReward> codec();
}
