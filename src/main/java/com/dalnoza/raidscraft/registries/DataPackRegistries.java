/*
 * Declares the raider, raid and patrol type registries as data-pack registries when the mod event
 * bus fires its new-registry event. Each uses its type's codec both for loading from data packs
 * and for network sync.
 */
package com.dalnoza.raidscraft.registries;

import com.dalnoza.raidscraft.patrol.PatrolType;
import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaiderType;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

public final class DataPackRegistries {
    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(DataPackRegistryEvent.NewRegistry.class, event -> {
            event.dataPackRegistry(Registries.RAIDER_TYPE, RaiderType.DIRECT_CODEC, RaiderType.DIRECT_CODEC);
            event.dataPackRegistry(Registries.RAID_TYPE, RaidType.DIRECT_CODEC, RaidType.DIRECT_CODEC);
            event.dataPackRegistry(Registries.PATROL_TYPE, PatrolType.CODEC, PatrolType.CODEC);
        });
    }
}
