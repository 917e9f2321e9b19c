/*
 * Defines a float that scales with the raid omen level. Factories wrap vanilla enchantment
 * LevelBasedValue forms, and CODEC accepts either that vanilla form directly or a typed map
 * dispatched on a registered name.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.BuiltInRegistries;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.Function;

import net.minecraft.world.item.enchantment.LevelBasedValue;

public interface RaidOmenLevelBasedValue {
    Codec<RaidOmenLevelBasedValue> CODEC = Codec.lazyInitialized(() -> {
        var typeCodec = BuiltInRegistries.RAID_OMEN_LEVEL_BASED_VALUE_TYPE.byNameCodec().dispatch(RaidOmenLevelBasedValue::codec, Function.identity());
        // Vanilla-wrapped values encode in the bare vanilla form and other implementations are
        // written as typed maps. Decoding tries the vanilla form first.
        return Codec.either(RaidOmenLevelBasedValues.EnchantmentLevelBasedValue.DIRECT_CODEC, typeCodec).xmap(
                either -> either.map(Function.identity(), Function.identity()),
                value -> value instanceof RaidOmenLevelBasedValues.EnchantmentLevelBasedValue levelBasedValue ? Either.left(levelBasedValue) : Either.right(value)
        );
    });

    static RaidOmenLevelBasedValues.EnchantmentLevelBasedValue constant(float value) {
        return new RaidOmenLevelBasedValues.EnchantmentLevelBasedValue(LevelBasedValue.constant(value));
    }

    static RaidOmenLevelBasedValues.EnchantmentLevelBasedValue perLevel(float base, float perLevelAfterFirst) {
        return new RaidOmenLevelBasedValues.EnchantmentLevelBasedValue(LevelBasedValue.perLevel(base, perLevelAfterFirst));
    }

    static RaidOmenLevelBasedValues.EnchantmentLevelBasedValue perLevel(float perLevel) {
        // Uses one number as both base and step, so level n yields n times it: perLevel(2) at
        // level 3 gives 2 + 2*2 = 6.
        return perLevel(perLevel, perLevel);
    }

    static RaidOmenLevelBasedValues.EnchantmentLevelBasedValue lookup(List<Float> values, RaidOmenLevelBasedValues.EnchantmentLevelBasedValue fallback) {
        // Level 1 reads the first list entry and level 2 the second. Levels past the end of the
        // list use fallback.
        return new RaidOmenLevelBasedValues.EnchantmentLevelBasedValue(LevelBasedValue.lookup(values, fallback.value()));
    }

    float calculate(int level);

    MapCodec<? extends RaidOmenLevelBasedValue> codec();
}
