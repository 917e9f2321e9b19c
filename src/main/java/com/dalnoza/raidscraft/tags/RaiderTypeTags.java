/*
 * Provides a factory for raider type tag keys in the raidscraft namespace over the mod's raider
 * type registry; no keys are declared here.
 */
package com.dalnoza.raidscraft.tags;

import com.dalnoza.raidscraft.raid.RaiderType;
import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.util.Util;

import net.minecraft.tags.TagKey;

public final class RaiderTypeTags {

    private static TagKey<RaiderType> create(final String name) {
        return TagKey.create(Registries.RAIDER_TYPE, Util.id(name));
    }

    private RaiderTypeTags() {
    }
}
