/*
 * Registers the codec types that RaidOmenLevelBasedValue.CODEC can dispatch to; here that is one
 * type, which wraps a vanilla LevelBasedValue. register(IEventBus) must be called with the mod
 * event bus for the entry to reach the registry.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class RaidOmenLevelBasedValues {
    private static final DeferredRegister<MapCodec<? extends RaidOmenLevelBasedValue>> DEFERRED_REGISTER = DeferredRegister.create(Registries.RAID_OMEN_LEVEL_BASED_VALUE_TYPE, "raidscraft");

    public static final Supplier<MapCodec<EnchantmentLevelBasedValue>> ENCHANTMENT_LEVEL_BASED_VALUE = register("enchantment_level_based_value", EnchantmentLevelBasedValue.MAP_CODEC);

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private static <T extends RaidOmenLevelBasedValue> Supplier<MapCodec<T>> register(String name, MapCodec<T> codec) {
        // The supplier hands out the same codec instance every time.
        return DEFERRED_REGISTER.register(name, () -> codec);
    }

    private RaidOmenLevelBasedValues() {}

    /**
     * DIRECT_CODEC reads and writes the bare vanilla form, while MAP_CODEC nests it under a value
     * field for the typed form. calculate delegates to the wrapped value.
     */
    public record EnchantmentLevelBasedValue(LevelBasedValue value) implements RaidOmenLevelBasedValue {
        public static final Codec<EnchantmentLevelBasedValue> DIRECT_CODEC = LevelBasedValue.CODEC.xmap(EnchantmentLevelBasedValue::new, EnchantmentLevelBasedValue::value);
        public static final MapCodec<EnchantmentLevelBasedValue> MAP_CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        LevelBasedValue.CODEC.fieldOf("value").forGetter(EnchantmentLevelBasedValue::value)
                ).apply(instance, EnchantmentLevelBasedValue::new)
        );

        @Override
        public float calculate(int level) {
            return this.value.calculate(level);
        }

        @Override
        public MapCodec<? extends RaidOmenLevelBasedValue> codec() {
            // Returns MAP_CODEC, but encoding through RaidOmenLevelBasedValue.CODEC sends this
            // type down the direct branch instead.
            return MAP_CODEC;
        }
    }
}
