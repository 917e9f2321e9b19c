/*
 * Describes what counts as a village for raids: a set of job-site point-of-interest types with a
 * required occupancy, plus a set of home types. Village tests look for matching job sites in
 * chunks around a position, and findVillageSectionCenter averages the job sites within 64 blocks
 * into one centre point. Instances come from CODEC in data or from Builder in code; EMPTY and a
 * builder left at its defaults have no job-site types, so every search on them finds nothing.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.util.Codecs;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiManager.Occupancy;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record VillageInfo(HolderSet<PoiType> jobSite,
                          Occupancy jobSiteOccupancy,
                          HolderSet<PoiType> home) {

    public static final VillageInfo EMPTY = new VillageInfo(HolderSet.empty(), Occupancy.ANY, HolderSet.empty());
    public static final Codec<VillageInfo> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RegistryCodecs.homogeneousList(Registries.POINT_OF_INTEREST_TYPE).fieldOf("job_site").forGetter(VillageInfo::jobSite),
            Codecs.OCCUPANCY.fieldOf("job_site_occupancy").forGetter(VillageInfo::jobSiteOccupancy),
            RegistryCodecs.homogeneousList(Registries.POINT_OF_INTEREST_TYPE).fieldOf("home").forGetter(VillageInfo::home)).apply(instance, VillageInfo::new));

    public static Builder builder() {
        return new Builder();
    }

    private boolean filter(ServerLevel level, SectionPos pos) {
        PoiManager poiManager = level.getPoiManager();
        // getInChunk queries the whole chunk column, so the section's height is ignored and
        // sections stacked in the same column repeat the same query.
        return poiManager.getInChunk(this.jobSite::contains, pos.chunk(), this.jobSiteOccupancy)
                .findAny()
                .isPresent();
    }

    public boolean isVillage(ServerLevel level, BlockPos pos, int sectionRange) {
        // SectionPos.cube yields (2r+1)^3 sections, for example 27 when sectionRange is 1, and
        // anyMatch stops at the first section with a job site.
        Stream<SectionPos> stream = SectionPos.cube(SectionPos.of(pos), sectionRange);
        return stream.anyMatch(sectionPos -> this.filter(level, sectionPos));
    }

    @Nullable
    public BlockPos findVillageSectionCenter(ServerLevel level, BlockPos pos) {
        // Searches a 64-block radius with the stored occupancy; a null result is what makes
        // Raids.create refuse to create a raid.
        List<PoiRecord> poiRecords = level.getPoiManager().getInRange(this.jobSite::contains, pos, 64, this.jobSiteOccupancy())
                .toList();

        if (poiRecords.isEmpty()) {
            return null;
        }

        // Averages the positions in doubles and floors them through containing: job sites at x=0
        // and x=3 give 1.5, which becomes 1.
        Vec3 sum = Vec3.ZERO;
        int count = 0;

        for (PoiRecord poiRecord : poiRecords) {
            BlockPos blockPos = poiRecord.getPos();
            sum = sum.add(blockPos.getX(), blockPos.getY(), blockPos.getZ());
            count++;
        }

        return BlockPos.containing(sum.scale(1.0 / count));
    }

    public Optional<BlockPos> findNearbyVillageSectionPos(ServerLevel level, BlockPos pos) {
        // Fixed range of 2, that is 125 sections; the result is the centre of the matching section
        // nearest to pos by squared distance, or empty if none match.
        Stream<SectionPos> stream = SectionPos.cube(SectionPos.of(pos), 2);
        return stream.filter(sectionPos -> this.filter(level, sectionPos))
                .map(SectionPos::center)
                .min(Comparator.comparingDouble(blockPos -> blockPos.distSqr(pos)));
    }

    public static class Builder {

        private HolderSet<PoiType> jobSite = HolderSet.empty();
        private Occupancy jobSiteOccupancy = Occupancy.ANY;
        private HolderSet<PoiType> home = HolderSet.empty();

        public Builder jobSiteOccupancy(Occupancy jobSiteOccupancy) {
            this.jobSiteOccupancy = jobSiteOccupancy;
            return this;
        }

        /**
         * The supplier is read at once and not stored.
         */
        public Builder home(Supplier<PoiType> home) {
            return this.home(BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(home.get()));
        }

        public Builder home(HolderSet<PoiType> home) {
            this.home = home;
            return this;
        }

        public Builder home(Holder<PoiType> home) {
            // Wraps the single holder in a direct one-element set.
            this.home = HolderSet.direct(home);
            return this;
        }

        public Builder home(ResourceKey<PoiType> home) {
            // getHolderOrThrow throws when the key is not in the built-in registry.
            return this.home(BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(home));
        }

        public Builder home(TagKey<PoiType> home) {
            // The tag form matches every POI type in the tag.
            return this.home(BuiltInRegistries.POINT_OF_INTEREST_TYPE.getOrCreateTag(home));
        }

        public Builder jobSite(HolderSet<PoiType> jobSite) {
            this.jobSite = jobSite;
            return this;
        }

        public Builder jobSite(Holder<PoiType> jobSite) {
            return this.jobSite(HolderSet.direct(jobSite));
        }

        public Builder jobSite(Supplier<PoiType> jobSite) {
            return this.jobSite(BuiltInRegistries.POINT_OF_INTEREST_TYPE.wrapAsHolder(jobSite.get()));
        }

        public Builder jobSite(ResourceKey<PoiType> jobSite) {
            // Throws when the key is not in the built-in registry.
            return this.jobSite(BuiltInRegistries.POINT_OF_INTEREST_TYPE.getHolderOrThrow(jobSite));
        }

        public Builder jobSite(TagKey<PoiType> jobSite) {
            return this.jobSite(BuiltInRegistries.POINT_OF_INTEREST_TYPE.getOrCreateTag(jobSite));
        }

        public VillageInfo build() {
            return new VillageInfo(this.jobSite, this.jobSiteOccupancy, this.home);
        }
    }

}
