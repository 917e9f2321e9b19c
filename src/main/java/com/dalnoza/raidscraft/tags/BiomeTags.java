/*
 * Declares the biome tag key raidscraft:without_raids; which biomes belong to it comes from tag
 * data, not from this code.
 */
package com.dalnoza.raidscraft.tags;

import com.dalnoza.raidscraft.util.Util;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> WITHOUT_RAIDS = create("without_raids");

    private static TagKey<Biome> create(final String name) {
        return TagKey.create(Registries.BIOME, Util.id(name));
    }

    private BiomeTags() {
    }
}
