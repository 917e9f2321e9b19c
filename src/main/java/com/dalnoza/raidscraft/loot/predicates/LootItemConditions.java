/*
 * Registers the wave_check loot condition type in the raidscraft namespace through a deferred
 * register. The mod must attach that register with register(IEventBus) before the supplier can
 * resolve. waveCheck offers a shortcut for building the condition in code.
 */
package com.dalnoza.raidscraft.loot.predicates;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class LootItemConditions {
    private static final DeferredRegister<LootItemConditionType> DEFERRED_REGISTER = DeferredRegister.create(Registries.LOOT_CONDITION_TYPE, "raidscraft");

    /**
     * The returned supplier only yields the type after registry events have fired on the attached
     * bus; WaveCheck.getType depends on that.
     */
    public static final Supplier<LootItemConditionType> WAVE_CHECK = register("wave_check", WaveCheck.CODEC);

    private static Supplier<LootItemConditionType> register(String name, MapCodec<? extends LootItemCondition> codec) {
        return DEFERRED_REGISTER.register(name, () -> new LootItemConditionType(codec));
    }

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    /**
     * The predicate is built right away, so later changes to the passed builder do not affect the
     * returned condition.
     */
    public static LootItemCondition.Builder waveCheck(WavePredicate.Builder predicate) {
        return new WaveCheck.Builder(predicate.build());
    }

    private LootItemConditions() {
    }
}
