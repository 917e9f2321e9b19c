/*
 * Defines the two loot context parameters that carry the raid wave number and the bonus-wave flag,
 * each with an id from Util.id.
 */
package com.dalnoza.raidscraft.loot.parameters;

import com.dalnoza.raidscraft.util.Util;

import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public final class LootContextParams {

    public static final LootContextParam<Integer> WAVE = create("wave");
    public static final LootContextParam<Boolean> BONUS_WAVE = create("bonus_wave");

    /**
     * T is inferred from the field being assigned, so the same helper creates both the Integer and
     * Boolean parameters.
     */
    private static <T> LootContextParam<T> create(String name) {
        return new LootContextParam<>(Util.id(name));
    }

    private LootContextParams() {
    }

}
