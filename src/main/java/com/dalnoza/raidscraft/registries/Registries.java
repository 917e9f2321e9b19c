/*
 * Holds the registry keys for the mod's registries; the keys only name them. The raider, raid and
 * patrol type keys are filled from data packs through DataPackRegistries. The codec-type keys back
 * the registries built in BuiltInRegistries and the deferred registers of WaveBasedValues and
 * WaveBasedSounds. WaveBasedValue's codec looks up a variant's map codec in its registry by the
 * entry's name.
 */
package com.dalnoza.raidscraft.registries;

import com.dalnoza.raidscraft.entityfunction.EntityFunction;
import com.dalnoza.raidscraft.patrol.PatrolType;
import com.dalnoza.raidscraft.raid.DifficultyBasedValue;
import com.dalnoza.raidscraft.raid.RaidOmenLevelBasedValue;
import com.dalnoza.raidscraft.raid.RaidReward;
import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaiderType;
import com.dalnoza.raidscraft.raid.WaveBasedSound;
import com.dalnoza.raidscraft.raid.WaveBasedValue;
import com.dalnoza.raidscraft.util.Util;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class Registries {
    public static final ResourceKey<Registry<RaiderType>> RAIDER_TYPE = register("raider_type");
    public static final ResourceKey<Registry<RaidType>> RAID_TYPE = register("raid_type");
    public static final ResourceKey<Registry<PatrolType>> PATROL_TYPE = register("patrol_type");
    public static final ResourceKey<Registry<MapCodec<? extends WaveBasedValue>>> WAVE_BASED_VALUE_TYPE = register("wave_based_value_type");
    public static final ResourceKey<Registry<MapCodec<? extends WaveBasedSound>>> WAVE_BASED_SOUND_TYPE = register("wave_based_sound_type");

    public static final ResourceKey<Registry<MapCodec<? extends DifficultyBasedValue>>> DIFFICULTY_BASED_VALUE_TYPE = register("difficulty_based_value_type");
    public static final ResourceKey<Registry<MapCodec<? extends RaidReward>>> RAID_REWARD_TYPE = register("raid_reward_type");
    public static final ResourceKey<Registry<MapCodec<? extends RaidOmenLevelBasedValue>>> RAID_OMEN_LEVEL_BASED_VALUE_TYPE = register("raid_omen_level_based_value_type");

    public static final ResourceKey<Registry<MapCodec<? extends EntityFunction>>> ENTITY_FUNCTION_TYPE = register("entity_function_type");


    /**
     * Builds a registry key from the id made by Util.id. The element type is inferred from the
     * field the key is assigned to, so one method serves every key.
     */
    public static <T> ResourceKey<Registry<T>> register(String name) {
        return ResourceKey.createRegistryKey(Util.id(name));
    }

    private Registries() {

    }
}
