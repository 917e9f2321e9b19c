/*
 * Declares the raidscraft:ominous and raidscraft:conspiracy tag keys over the mod's raid type
 * registry; create adds the namespace, and tag data decides which raid types belong.
 */
package com.dalnoza.raidscraft.tags;

import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.util.Util;

import net.minecraft.tags.TagKey;

public final class RaidTypeTags {
    public static final TagKey<RaidType> OMINOUS = create("ominous");
    public static final TagKey<RaidType> CONSPIRACY = create("conspiracy");

    private static TagKey<RaidType> create(final String name) {
        return TagKey.create(Registries.RAID_TYPE, Util.id(name));
    }

    private RaidTypeTags() {
    }
}
