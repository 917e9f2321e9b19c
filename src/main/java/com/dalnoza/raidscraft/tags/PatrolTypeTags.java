/*
 * Declares the raidscraft:spawnable tag key over the mod's patrol type registry; create adds the
 * raidscraft namespace, and tag data supplies the members.
 */
package com.dalnoza.raidscraft.tags;

import com.dalnoza.raidscraft.patrol.PatrolType;
import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.util.Util;

import net.minecraft.tags.TagKey;

public final class PatrolTypeTags {
    public static final TagKey<PatrolType> SPAWNABLE = create("spawnable");

    private static TagKey<PatrolType> create(final String name) {
        return TagKey.create(Registries.PATROL_TYPE, Util.id(name));
    }

    private PatrolTypeTags() {
    }
}
