/*
 * Hooks data generation onto the mod bus. For server data it first generates built-in datapack
 * entries for the raider-type and raid-type registries, then adds data map, advancement and tag
 * providers. For client data it adds only the Simplified Chinese language provider.
 */
package com.dalnoza.raidscraft.data;

import com.dalnoza.raidscraft.RaidsCraft;
import com.dalnoza.raidscraft.raid.RaidTypes;
import com.dalnoza.raidscraft.raid.RaiderTypes;
import com.dalnoza.raidscraft.registries.Registries;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class DataEventListener {

    /**
     * The bootstrap methods fill these two custom registries for data generation; the set is used
     * only by the datapack entries provider.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.RAIDER_TYPE, RaiderTypes::bootstrap)
            .add(Registries.RAID_TYPE, RaidTypes::bootstrap);

    public static void register(IEventBus modEventBus) {
        modEventBus.addListener(DataEventListener::onGatherData);
    }

    private static void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOut = generator.getPackOutput();
        ExistingFileHelper helper = event.getExistingFileHelper();
        CompletableFuture<HolderLookup.Provider> registries = event.getLookupProvider();
        if (event.includeServer()) {
            DatapackBuiltinEntriesProvider datapackBuiltinEntriesProvider = new DatapackBuiltinEntriesProvider(
                    packOut,
                    registries,
                    BUILDER,
                    Set.of(RaidsCraft.MODID)
            );
            event.addProvider(datapackBuiltinEntriesProvider);
            // From here the lookup also holds the bootstrapped raid types, which the raid-type tag
            // provider needs to resolve RaidTypes.RAID. The data map and advancement providers
            // still get the event's original lookup.
            registries = datapackBuiltinEntriesProvider.getRegistryProvider();
            event.addProvider(new RaidCraftDataMapsProvider(packOut, event.getLookupProvider()));
            event.addProvider(new RaidCraftAdvancementProvider(packOut, event.getLookupProvider(), helper));
            event.addProvider(new RaidTypeTagsProvider(packOut, registries, helper));
            event.addProvider(new RaidCraftBiomeTagsProvider(packOut, registries, helper));
        }
        if (event.includeClient()) {
            // Only the zh_cn locale is generated.
            event.addProvider(new RaidsCraftLanguageProvider(packOut, "zh_cn"));
        }
    }

    private DataEventListener() {
    }
}
