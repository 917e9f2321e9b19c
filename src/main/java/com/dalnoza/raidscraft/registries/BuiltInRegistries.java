/*
 * Creates the mod's codec-type registries during class initialization and hands them to NeoForge
 * when the new-registry event fires. Each static field calls register, which builds the registry
 * and queues it in a shared list. onNewRegistry then registers every queued entry with the event
 * and drops the list. The registries field must stay declared above the registry fields, because
 * static initializers run in textual order and register adds to that list.
 */
package com.dalnoza.raidscraft.registries;

import com.dalnoza.raidscraft.entityfunction.EntityFunction;
import com.dalnoza.raidscraft.raid.DifficultyBasedValue;
import com.dalnoza.raidscraft.raid.RaidOmenLevelBasedValue;
import com.dalnoza.raidscraft.raid.RaidReward;
import com.dalnoza.raidscraft.raid.WaveBasedSound;
import com.dalnoza.raidscraft.raid.WaveBasedValue;
import com.google.common.collect.Lists;
import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegistryBuilder;

import org.jetbrains.annotations.Nullable;

public final class BuiltInRegistries {
    @Nullable
    private static List<Registry<?>> registries = Lists.newArrayList();

    public static final Registry<MapCodec<? extends WaveBasedValue>> WAVE_BASED_VALUE_TYPE = register(Registries.WAVE_BASED_VALUE_TYPE);
    public static final Registry<MapCodec<? extends WaveBasedSound>> WAVE_BASED_SOUND_TYPE = register(Registries.WAVE_BASED_SOUND_TYPE);
    public static final Registry<MapCodec<? extends DifficultyBasedValue>> DIFFICULTY_BASED_VALUE_TYPE = register(Registries.DIFFICULTY_BASED_VALUE_TYPE);
    public static final Registry<MapCodec<? extends RaidReward>> RAID_REWARD_TYPE = register(Registries.RAID_REWARD_TYPE);
    public static final Registry<MapCodec<? extends RaidOmenLevelBasedValue>> RAID_OMEN_LEVEL_BASED_VALUE_TYPE = register(Registries.RAID_OMEN_LEVEL_BASED_VALUE_TYPE);
    public static final Registry<MapCodec<? extends EntityFunction>> ENTITY_FUNCTION_TYPE = register(Registries.ENTITY_FUNCTION_TYPE);

    /**
     * Must run with the mod event bus before the new-registry event fires.
     */
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(BuiltInRegistries::onNewRegistry);
    }

    private static void onNewRegistry(NewRegistryEvent event) {
        if (registries != null) {
            registries.forEach(event::register);
            registries = null;
        }
    }

    private static <T> Registry<T> register(ResourceKey<Registry<T>> key) {
        // sync(true) has the registry's contents sent to connected clients.
        return register(key, new RegistryBuilder<>(key).sync(true));
    }

    private static <T> Registry<T> register(ResourceKey<Registry<T>> key, RegistryBuilder<T> builder) {
        Registry<T> registry = builder.create();
        registries.add(registry);
        return registry;
    }

    private BuiltInRegistries() {

    }
}
