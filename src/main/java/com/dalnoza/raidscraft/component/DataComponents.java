/*
 * Registers two persistent data component types, each holding a set of player UUIDs, under the mod
 * id. Being persistent, their values are saved with the item stack through UUIDUtil's set codec.
 * The suppliers resolve only after register(IEventBus) has been called on the mod bus.
 */
package com.dalnoza.raidscraft.component;

import com.dalnoza.raidscraft.RaidsCraft;

import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class DataComponents {
    private static final DeferredRegister<DataComponentType<?>> DEFERRED_REGISTER = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, RaidsCraft.MODID);

    public static final Supplier<DataComponentType<Set<UUID>>> HEROES_OF_THE_VILLAGE = register(
            "heroes_of_the_village", DataComponentType.<Set<UUID>>builder().persistent(UUIDUtil.CODEC_SET)
    );

    public static final Supplier<DataComponentType<Set<UUID>>> CRIMINALS_OF_THE_VILLAGE = register(
            "criminals_of_the_village", DataComponentType.<Set<UUID>>builder().persistent(UUIDUtil.CODEC_SET)
    );

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private static <T> Supplier<DataComponentType<T>> register(String name, DataComponentType.Builder<T> builder) {
        // The type is built when the deferred register fires, not when this class loads.
        return DEFERRED_REGISTER.register(name, builder::build);
    }

    private DataComponents() {
    }
}
