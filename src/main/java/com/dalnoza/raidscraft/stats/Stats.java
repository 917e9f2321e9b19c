/*
 * Registers the mod's custom statistics and gives each one a vanilla stat entry. When the deferred
 * register fires, each entry's factory records its full identifier with its formatter in a map.
 * During common setup, every recorded pair is passed to the vanilla custom stat type so the stat
 * object exists. Calling register(IEventBus) on the mod bus hooks up both steps, so neither
 * happens without it.
 */
package com.dalnoza.raidscraft.stats;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.Nullable;

public final class Stats {

    private static final DeferredRegister<ResourceLocation> DEFERRED_REGISTER = DeferredRegister.create(Registries.CUSTOM_STAT, "raidscraft");

    @Nullable
    private static Map<ResourceLocation, StatFormatter> stats = Maps.newHashMap();

    /**
     * Resolves to raidscraft:raid_loss once the registry has fired.
     */
    public static final Supplier<ResourceLocation> RAID_LOSS = register("raid_loss", StatFormatter.DEFAULT);

    public static void register(final IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
        modEventBus.addListener(Stats::onFMLCommonSetup);
    }

    private static Supplier<ResourceLocation> register(final String name, final StatFormatter formatter) {
        // The factory receives the full identifier, e.g. raidscraft:raid_loss, and records it
        // before returning it as the registry value.
        return DEFERRED_REGISTER.register(name, identifier -> {
            assert stats != null;
            stats.put(identifier, formatter);
            return identifier;
        });
    }

    private static void onFMLCommonSetup(final FMLCommonSetupEvent event) {
        assert stats != null;
        stats.forEach(net.minecraft.stats.Stats.CUSTOM::get);
    }

    private Stats() {
    }
}
