/*
 * Defines an integer that depends on the game difficulty, with factories for a constant, a
 * per-difficulty lookup with a fallback, and a linear form. Each implementation reports its own
 * MapCodec so that CODEC can dispatch on its registered type name.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.BuiltInRegistries;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.Difficulty;

public interface DifficultyBasedValue {
    /**
     * Built lazily so the type registry is read only on first use, not when the interface loads.
     */
    Codec<DifficultyBasedValue> CODEC = Codec.lazyInitialized(() -> {
        var typeCodec = BuiltInRegistries.DIFFICULTY_BASED_VALUE_TYPE.byNameCodec().dispatch(DifficultyBasedValue::codec, Function.identity());
        return Codec.either(DifficultyBasedValues.Constant.DIRECT_CODEC, typeCodec).xmap(
                either -> either.map(Function.identity(), Function.identity()),
                value -> value instanceof DifficultyBasedValues.Constant constant ? Either.left(constant) : Either.right(value)
        );
    });

    static DifficultyBasedValue constant(int value) {
        return new DifficultyBasedValues.Constant(value);
    }

    static DifficultyBasedValue lookup(Map<Difficulty, Integer> values, DifficultyBasedValue fallback) {
        return new DifficultyBasedValues.Lookup(values, fallback);
    }

    static DifficultyBasedValue linear(int baseValue, int perDifficultyValue) {
        return new DifficultyBasedValues.Linear(baseValue, perDifficultyValue);
    }

    int calculate(Difficulty difficulty);

    MapCodec<? extends DifficultyBasedValue> codec();
}
