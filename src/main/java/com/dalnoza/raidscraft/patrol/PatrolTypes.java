/*
 * Provides the data-generation bootstrap for patrol types and builds patrol type resource keys
 * from names under the patrol type registry.
 */
package com.dalnoza.raidscraft.patrol;

import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.util.Util;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public final class PatrolTypes {
    public static void bootstrap(BootstrapContext<PatrolType> context) {
    }

    private static ResourceKey<PatrolType> register(String name) {
        return ResourceKey.create(Registries.PATROL_TYPE, Util.id(name));
    }

    private PatrolTypes() {}
}
