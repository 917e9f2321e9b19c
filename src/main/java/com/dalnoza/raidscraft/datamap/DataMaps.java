/*
 * Declares synced data map types, keyed by entity type, that carry raider and patroller
 * configuration. Class initialization builds each type through register, which queues it in a
 * static list. The listener added by register(IEventBus) hands the queued types to
 * RegisterDataMapTypesEvent once and then drops the list.
 */
package com.dalnoza.raidscraft.datamap;

import com.dalnoza.raidscraft.patrol.PatrollerConfig;
import com.dalnoza.raidscraft.raid.RaiderConfig;
import com.dalnoza.raidscraft.util.Util;
import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

import org.jetbrains.annotations.Nullable;

public final class DataMaps {
    /**
     * Must stay declared above the constants, because static initializers run top to bottom and
     * register needs the list to exist. It becomes null after the types go to the event.
     */
    private static @Nullable List<DataMapType<?, ?>> dataMaps = Lists.newArrayList();

    public static final DataMapType<EntityType<?>, RaiderConfig> RAIDER_CONFIG = register("raider_config", Registries.ENTITY_TYPE, RaiderConfig.CODEC);
    public static final DataMapType<EntityType<?>, PatrollerConfig> PATROLLER_CONFIG = register("patroller_config", Registries.ENTITY_TYPE, PatrollerConfig.CODEC);

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(DataMaps::onRegisterDataMapTypes);
    }

    private static <R, T> DataMapType<R, T> register(String name, ResourceKey<Registry<R>> key, Codec<T> codec) {
        // synced(codec, true) sends entries to clients with the same codec and makes the map
        // mandatory for them.
        DataMapType<R, T> dataMapType = DataMapType.builder(Util.id(name), key, codec).synced(codec, true).build();
        // A call after the event has run finds the list null, and the assert reports it when
        // assertions are enabled.
        assert DataMaps.dataMaps != null;
        DataMaps.dataMaps.add(dataMapType);
        return dataMapType;
    }

    private static void onRegisterDataMapTypes(final RegisterDataMapTypesEvent event) {
        if (DataMaps.dataMaps != null) {
            DataMaps.dataMaps.forEach(event::register);
            // Nulling the list makes any repeated event skip the block, so each type is registered
            // only once.
            DataMaps.dataMaps = null;
        }
    }

    private DataMaps() {}
}
