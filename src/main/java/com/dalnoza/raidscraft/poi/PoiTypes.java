/*
 * Registers one point-of-interest type in the raidscraft namespace that matches door blocks. DOOR
 * is queued in a deferred register when the class loads. register(IEventBus) must be called with
 * the mod event bus for the entry to reach the registry, and DOOR's supplier yields a PoiType only
 * after that.
 */
package com.dalnoza.raidscraft.poi;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class PoiTypes {
    private static final DeferredRegister<PoiType> DEFERRED_REGISTER = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, "raidscraft");

    public static final Supplier<PoiType> DOOR = register("door", () -> new PoiType(PoiTypes.doors(), 0, 0));

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private static Supplier<PoiType> register(String name, Supplier<PoiType> poiType) {
        return DEFERRED_REGISTER.register(name, poiType);
    }

    private static Set<BlockState> doors() {
        return ImmutableSet.<Block>of(
                        Blocks.OAK_DOOR, Blocks.IRON_DOOR, Blocks.SPRUCE_DOOR, Blocks.BIRCH_DOOR,
                        Blocks.JUNGLE_DOOR, Blocks.ACACIA_DOOR, Blocks.CHERRY_DOOR, Blocks.DARK_OAK_DOOR,
                        Blocks.MANGROVE_DOOR, Blocks.BAMBOO_DOOR
                )
                .stream()
                .flatMap(block -> block.getStateDefinition().getPossibleStates().stream())
                .collect(ImmutableSet.toImmutableSet());
    }

    private PoiTypes() {}
}
