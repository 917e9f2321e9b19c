/*
 * Entry point that NeoForge constructs with the mod event bus and container. The constructor
 * stores itself in a static field, builds the server config and registers its spec as a SERVER
 * config. It then passes the mod event bus to each registration helper, and registers the command
 * and event listeners that take no bus. The KubeJS handler is registered only when KubeJS is
 * loaded. The static config accessors read through the stored instance, so they work only after
 * the constructor has run.
 */
package com.dalnoza.raidscraft;

import com.dalnoza.raidscraft.advancements.CriteriaTriggers;
import com.dalnoza.raidscraft.attachments.Attachments;
import com.dalnoza.raidscraft.component.DataComponents;
import com.dalnoza.raidscraft.data.DataEventListener;
import com.dalnoza.raidscraft.datamap.DataMaps;
import com.dalnoza.raidscraft.entityfunction.EntityFunctions;
import com.dalnoza.raidscraft.event.EntityEventListener;
import com.dalnoza.raidscraft.event.LevelEventListener;
import com.dalnoza.raidscraft.integration.kubejs.event.KubeJSEventHandler;
import com.dalnoza.raidscraft.loot.predicates.LootItemConditions;
import com.dalnoza.raidscraft.poi.PoiTypes;
import com.dalnoza.raidscraft.raid.DifficultyBasedValues;
import com.dalnoza.raidscraft.raid.RaidOmenLevelBasedValues;
import com.dalnoza.raidscraft.raid.RaidRewards;
import com.dalnoza.raidscraft.raid.WaveBasedSounds;
import com.dalnoza.raidscraft.raid.WaveBasedValues;
import com.dalnoza.raidscraft.registries.BuiltInRegistries;
import com.dalnoza.raidscraft.registries.DataPackRegistries;
import com.dalnoza.raidscraft.server.commands.Commands;
import com.dalnoza.raidscraft.server.config.ServerConfig;
import com.dalnoza.raidscraft.stats.Stats;
import com.dalnoza.raidscraft.util.Util;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(RaidsCraft.MODID)
public class RaidsCraft {
    public static final String MODID = "raidscraft";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Null until the constructor runs, so getInstance returns null before then and the two disable
     * helpers throw NullPointerException.
     */
    private static RaidsCraft instance;

    public static RaidsCraft getInstance() {
        return instance;
    }

    public static boolean disableVanillaPatrol() {
        return getInstance().serverConfig.disableVanillaPatrol();
    }

    public static boolean disableVanillaRaid() {
        return getInstance().serverConfig.disableVanillaRaid();
    }


    private final ServerConfig serverConfig;

    public RaidsCraft(IEventBus modEventBus, ModContainer modContainer) {
        // Assigned before any registration so that code reached during construction can already
        // use the static accessors.
        instance = this;
        this.serverConfig = new ServerConfig();
        // The spec was built in AbstractConfig's constructor, so it is complete by the time it is
        // registered here.
        modContainer.registerConfig(ModConfig.Type.SERVER, serverConfig.getConfigSpec());
        EntityFunctions.register(modEventBus);
        RaidOmenLevelBasedValues.register(modEventBus);
        RaidRewards.register(modEventBus);
        LootItemConditions.register(modEventBus);
        PoiTypes.register(modEventBus);
        Stats.register(modEventBus);
        CriteriaTriggers.register(modEventBus);
        DataComponents.register(modEventBus);
        Attachments.register(modEventBus);
        DataMaps.register(modEventBus);
        DifficultyBasedValues.register(modEventBus);
        WaveBasedValues.register(modEventBus);
        WaveBasedSounds.register(modEventBus);
        DataPackRegistries.register(modEventBus);
        BuiltInRegistries.register(modEventBus);
        DataEventListener.register(modEventBus);
        // These three take no event bus argument, unlike the helpers above.
        Commands.register();
        EntityEventListener.register();
        LevelEventListener.register();
        // The KubeJS handler is not registered at all when KubeJS is missing.
        if (Util.isKubeJSLoaded()) KubeJSEventHandler.register();
    }
}
