/*
 * Common contract for integers that vary by raid wave, with a codec that accepts either a bare
 * number or a typed object, plus two factory helpers.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.BuiltInRegistries;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

public interface WaveBasedValue {
    /**
     * Built on first use rather than at class load, which lets Lookup's codec refer back to this
     * codec.
     */
    Codec<WaveBasedValue> CODEC = Codec.lazyInitialized(() -> {
        Codec<WaveBasedValue> codec = BuiltInRegistries.WAVE_BASED_VALUE_TYPE.byNameCodec().dispatch(WaveBasedValue::codec, Function.identity());
        // Decoding tries a bare non-negative integer first, then the type-dispatched object.
        // Encoding writes Constant as a bare number, so constant 3 becomes just 3.
        return Codec.either(WaveBasedValues.Constant.DIRECT_CODEC, codec)
                .xmap(
                        either -> either.map(constant -> constant, Function.identity()),
                        waveBasedValue -> waveBasedValue instanceof WaveBasedValues.Constant constant
                                ? Either.left(constant)
                                : Either.right(waveBasedValue)
                );
    });

    static WaveBasedValue constant(int value) {
        return new WaveBasedValues.Constant(value);
    }

    static WaveBasedValue lookup(List<Integer> values, WaveBasedValue fallback) {
        return new WaveBasedValues.Lookup(values, fallback);
    }

    int calculate(int wave);

    MapCodec<? extends WaveBasedValue> codec();
}
