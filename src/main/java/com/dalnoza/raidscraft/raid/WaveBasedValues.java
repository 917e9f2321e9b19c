/*
 * Implements the two wave-based integer variants and registers their map codecs under the
 * wave-based value type registry through a deferred register. Constant ignores the wave. Lookup
 * reads a per-wave list and hands later waves to a nested fallback value, so chains of lookups can
 * end in a constant. Both variants reject negative numbers when decoding.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class WaveBasedValues {
    private static final DeferredRegister<MapCodec<? extends WaveBasedValue>> DEFERRED_REGISTER = DeferredRegister.create(Registries.WAVE_BASED_VALUE_TYPE, "raidscraft");

    public static Supplier<MapCodec<Constant>> CONSTANT = register("constant", Constant.CODEC);
    public static Supplier<MapCodec<Lookup>> LOOKUP = register("lookup", Lookup.CODEC);

    public static <T extends WaveBasedValue> Supplier<MapCodec<T>> register(String name, MapCodec<T> mapCodec) {
        return DEFERRED_REGISTER.register(name, () -> mapCodec);
    }

    /**
     * Must be called with the mod event bus, or the constant and lookup entries are never
     * registered.
     */
    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private WaveBasedValues() {

    }

    public record Constant(int value) implements WaveBasedValue {
        /**
         * Used by WaveBasedValue.CODEC for the bare-number form; values below zero fail to decode.
         */
        public static final Codec<Constant> DIRECT_CODEC = Codec.intRange(0, Integer.MAX_VALUE).xmap(Constant::new, Constant::value);
        /**
         * Object form with a "value" field, registered as the constant type.
         */
        public static final MapCodec<Constant> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.intRange(0, Integer.MAX_VALUE).fieldOf("value").forGetter(Constant::value)
        ).apply(instance, Constant::new));

        @Override
        public int calculate(int wave) {
            return this.value;
        }

        @Override
        public MapCodec<? extends WaveBasedValue> codec() {
            return CODEC;
        }
    }

    public record Lookup(List<Integer> values, WaveBasedValue fallback) implements WaveBasedValue {
        public static final MapCodec<Lookup> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.intRange(0, Integer.MAX_VALUE).listOf().fieldOf("values").forGetter(Lookup::values),
                WaveBasedValue.CODEC.fieldOf("fallback").forGetter(Lookup::fallback)
        ).apply(instance, Lookup::new));

        @Override
        public int calculate(int wave) {
            // Waves are 1-based: with values [2, 4], wave 2 returns 4 and wave 3 returns
            // fallback.calculate(3).
            return (wave <= this.values.size())
                    ? this.values.get(wave-1)
                    : this.fallback.calculate(wave);
        }

        @Override
        public MapCodec<? extends WaveBasedValue> codec() {
            return CODEC;
        }
    }

}
