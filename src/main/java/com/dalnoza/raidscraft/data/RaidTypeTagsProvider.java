/*
 * Generates tags for the mod's raid-type registry. It must receive the lookup that includes the
 * bootstrapped raid types, which the data listener passes in, or RaidTypes.RAID could not be
 * resolved. The OMINOUS tag holds that one raid type.
 */
package com.dalnoza.raidscraft.data;

import com.dalnoza.raidscraft.RaidsCraft;
import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaidTypes;
import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.tags.RaidTypeTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class RaidTypeTagsProvider extends TagsProvider<RaidType> {
    protected RaidTypeTagsProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> lookupProvider,
            @Nullable ExistingFileHelper existingFileHelper
    ) {
        super(output, Registries.RAID_TYPE, lookupProvider, RaidsCraft.MODID, existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Zombie siege is left out, so RAID is the only entry.
        tag(RaidTypeTags.OMINOUS).add(RaidTypes.RAID);
    }
}
