/*
 * Generates the mod's biome tags. The WITHOUT_RAIDS tag gets mushroom fields as its only entry,
 * and data packs can add more through the generated tag file. Because the tag keys are written
 * under the mod id, the file lands in the mod's namespace.
 */
package com.dalnoza.raidscraft.data;

import com.dalnoza.raidscraft.RaidsCraft;
import com.dalnoza.raidscraft.tags.BiomeTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class RaidCraftBiomeTagsProvider extends TagsProvider<Biome> {
    protected RaidCraftBiomeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.BIOME, lookupProvider, RaidsCraft.MODID, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Mushroom fields is the only biome this provider adds to the tag.
        tag(BiomeTags.WITHOUT_RAIDS)
                .add(Biomes.MUSHROOM_FIELDS);
    }
}
