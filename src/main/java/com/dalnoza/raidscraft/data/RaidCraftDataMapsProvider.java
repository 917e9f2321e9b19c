/*
 * Data generator for the raider and patroller config data maps: gather hands each map's builder to
 * its config class's bootstrap, and the base provider writes the filled entries to the pack
 * output.
 */
package com.dalnoza.raidscraft.data;

import com.dalnoza.raidscraft.datamap.DataMaps;
import com.dalnoza.raidscraft.patrol.PatrollerConfig;
import com.dalnoza.raidscraft.raid.RaiderConfig;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DataMapProvider;

/**
 * Generates the raider and patroller config data maps.
 */
public class RaidCraftDataMapsProvider extends DataMapProvider {
    public RaidCraftDataMapsProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(packOutput, lookupProvider);
    }

    @Override
    protected void gather() {
        // Each bootstrap fills the builder for its own data map.
        RaiderConfig.bootstrap(builder(DataMaps.RAIDER_CONFIG));
        PatrollerConfig.bootstrap(builder(DataMaps.PATROLLER_CONFIG));
    }
}
