/*
 * Registers the map codecs that let data packs describe an integer derived from the game
 * difficulty, and defines three kinds: a constant, a per-difficulty table with a fallback, and a
 * linear formula. Each record's codec() returns the MapCodec it is registered under. The deferred
 * register has to be attached to the mod event bus through register(IEventBus) before the
 * suppliers can yield their codecs.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.Difficulty;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registry of codecs for difficulty-based value types, plus the built-in types.
 */
public final class DifficultyBasedValues {
    /**
     * Entries use the raidscraft namespace and go into the difficulty-based value type registry.
     */
    private static final DeferredRegister<MapCodec<? extends DifficultyBasedValue>> DEFERRED_REGISTER = DeferredRegister.create(Registries.DIFFICULTY_BASED_VALUE_TYPE, "raidscraft");

    public static Supplier<MapCodec<Constant>> CONSTANT = register("constant", Constant.CODEC);
    public static Supplier<MapCodec<Lookup>> LOOKUP = register("lookup", Lookup.CODEC);
    public static Supplier<MapCodec<Linear>> LINEAR = register("linear", Linear.CODEC);

    /**
     * Adds a named codec to the deferred register; the returned supplier yields that codec once
     * registration has run.
     */
    public static <T extends DifficultyBasedValue> Supplier<MapCodec<T>> register(String name, MapCodec<T> mapCodec) {
        return DEFERRED_REGISTER.register(name, () -> mapCodec);
    }

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private DifficultyBasedValues() {

    }

    public record Constant(int value) implements DifficultyBasedValue {
        /**
         * Reads a bare non-negative integer as a Constant, whereas CODEC needs a value field;
         * negative numbers fail to decode.
         */
        public static final Codec<Constant> DIRECT_CODEC = Codec.intRange(0, Integer.MAX_VALUE).xmap(Constant::new, Constant::value);
        public static final MapCodec<Constant> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.intRange(0, Integer.MAX_VALUE).fieldOf("value").forGetter(Constant::value)
        ).apply(instance, Constant::new));

        @Override
        public int calculate(Difficulty difficulty) {
            return this.value;
        }

        @Override
        public MapCodec<? extends DifficultyBasedValue> codec() {
            return CODEC;
        }
    }

    /**
     * Values per difficulty from a map, with a fallback for a difficulty it lacks.
     */
    public record Lookup(Map<Difficulty, Integer> values, DifficultyBasedValue fallback) implements DifficultyBasedValue {
        public static final MapCodec<Lookup> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.unboundedMap(Difficulty.CODEC, Codec.intRange(0, Integer.MAX_VALUE)).fieldOf("values").forGetter(Lookup::values),
                DifficultyBasedValue.CODEC.fieldOf("fallback").forGetter(Lookup::fallback)
        ).apply(instance, Lookup::new));

        @Override
        public int calculate(Difficulty difficulty) {
            // A difficulty missing from the map falls through to fallback, which may be any value
            // type. For example, values {hard: 5} with a constant fallback of 2 gives 5 on hard
            // and 2 on every other difficulty.
            Integer value = this.values.get(difficulty);
            return value != null ? value : this.fallback.calculate(difficulty);
        }

        @Override
        public MapCodec<? extends DifficultyBasedValue> codec() {
            return CODEC;
        }
    }

    /**
     * base on peaceful, growing by perDifficulty for each difficulty step above it.
     */
    public record Linear(int base, int perDifficulty) implements DifficultyBasedValue {
        /**
         * Unlike the other two types, base and per_difficulty accept negative integers.
         */
        public static final MapCodec<Linear> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.INT.fieldOf("base").forGetter(Linear::base),
                Codec.INT.fieldOf("per_difficulty").forGetter(Linear::perDifficulty)
        ).apply(instance, Linear::new));

        @Override
        public int calculate(Difficulty difficulty) {
            // The difficulty id serves as the step count. For example, base 1 and per_difficulty 1
            // give 1 on peaceful (id 0) and 4 on hard (id 3).
            return this.base + this.perDifficulty * difficulty.getId();
        }

        @Override
        public MapCodec<? extends DifficultyBasedValue> codec() {
            return CODEC;
        }
    }
}
