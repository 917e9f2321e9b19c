/*
 * Builds the mod's loot context parameter sets and records each one in a map keyed by its
 * mod-scoped id. The single set requires the origin, the wave number and the bonus-wave flag.
 */
package com.dalnoza.raidscraft.loot.parameters;

import com.dalnoza.raidscraft.util.Util;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public final class LootContextParamSets {

    public static final Map<ResourceLocation, LootContextParamSet> REGISTRY = Maps.newHashMap();

    /**
     * Its id comes from the name mob_spawn passed through Util.id, not from the field name.
     */
    public static final LootContextParamSet RAIDER_SPAWN = register(
            "mob_spawn",
            LootContextParamSet.builder()
                    .required(net.minecraft.world.level.storage.loot.parameters.LootContextParams.ORIGIN)
                    .required(com.dalnoza.raidscraft.loot.parameters.LootContextParams.WAVE)
                    .required(com.dalnoza.raidscraft.loot.parameters.LootContextParams.BONUS_WAVE)
    );

    private static LootContextParamSet register(String name, LootContextParamSet.Builder builder) {
        LootContextParamSet set = builder.build();
        ResourceLocation id = Util.id(name);
        // put returns any earlier mapping, so registering the same name twice throws instead of
        // replacing the set; because this runs during static initialization, the class then fails
        // to initialize.
        LootContextParamSet previous = REGISTRY.put(id, set);
        if (previous != null) {
            throw new IllegalStateException("Loot table parameter set " + id + " is already registered");
        } else {
            return set;
        }
    }

    private LootContextParamSets() {
    }

}
