package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.Nullable;

/**
 * Defines a type of raid.
 *
 * @param banner      The banner to be used by the leader of the raid.
 * @param display     {@link DisplayInfo}
 * @param village     {@link VillageInfo}
 * @param waves       The difficulty based value providing the amount of waves this raid has.
 * @param sound       The sounds used in this raid for each wave.
 * @param raiderTypes The possible raider types to spawn into this raid.
 * @param canJoinMobs Entities that can join this raid. Doesn't have to be in {@link #raiderTypes()}.
 * @param rewards     The rewards for this raid.
 */
public record RaidType(ItemStack banner, DisplayInfo display, VillageInfo village,
        DifficultyBasedValue waves, WaveBasedSound sound, HolderSet<RaiderType> raiderTypes,
        HolderSet<EntityType<?>> canJoinMobs,
        Optional<RaidReward> rewards) {
    /**
     * Inline form of a raid type with JSON field names. "rewards" may be left out and decodes to
     * an empty Optional. "raider_types" and "can_join_mobs" are read as registry holder sets.
     */
    public static final Codec<RaidType> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.CODEC.fieldOf("banner").forGetter(RaidType::banner),
            DisplayInfo.CODEC.fieldOf("display").forGetter(RaidType::display),
            VillageInfo.CODEC.fieldOf("village").forGetter(RaidType::village),
            DifficultyBasedValue.CODEC.fieldOf("waves").forGetter(RaidType::waves),
            WaveBasedSound.CODEC.fieldOf("sound").forGetter(RaidType::sound),
            RegistryCodecs.homogeneousList(Registries.RAIDER_TYPE).fieldOf("raider_types").forGetter(RaidType::raiderTypes),
            RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.ENTITY_TYPE).fieldOf("can_join_mobs").forGetter(RaidType::canJoinMobs),
            RaidReward.CODEC.optionalFieldOf("rewards").forGetter(RaidType::rewards)
    ).apply(instance, RaidType::new));
    /**
     * Refers to a raid type only by its id, so the entry must already exist in the RAID_TYPE
     * registry. Use DIRECT_CODEC to read a full inline definition.
     */
    public static final Codec<Holder<RaidType>> CODEC = RegistryFixedCodec.create(Registries.RAID_TYPE);

    public static Builder builder() {
        return new Builder();
    }
    
    public Component getDescription() {
        return display.name();
    }

    /**
     * Returns a copy so callers can place or change the stack without altering the banner shared
     * by every raid of this type.
     */
    public ItemStack getLeaderBannerInstance() {
        return banner.copy();
    }

    /**
     * How a wave number maps to a sound is up to the WaveBasedSound given to the builder.
     */
    public Holder<SoundEvent> getSound(int wave) {
        return sound.provide(wave);
    }

    public ServerBossEvent makeBossEvent() {
        return display().makeBossEvent();
    }

    /**
     * May return null when the village info finds no section center near the position.
     */
    @Nullable
    public BlockPos findVillageSectionCenter(ServerLevel level, BlockPos pos) {
        return village.findVillageSectionCenter(level, pos);
    }

    public Optional<BlockPos> findNearbyVillageSectionPos(ServerLevel level, BlockPos pos) {
        return village.findNearbyVillageSectionPos(level, pos);
    }

    /**
     * Uses a radius of 1.
     */
    public boolean isVillage(ServerLevel level, BlockPos pos) {
        return isVillage(level, pos, 1);
    }

    public boolean isVillage(ServerLevel level, BlockPos pos, int radius) {
        return village().isVillage(level, pos, radius);
    }

    public static class Builder {
        private final DisplayInfo.Builder displayInfo = DisplayInfo.builder();
        private final VillageInfo.Builder village = VillageInfo.builder();
        /**
         * Default wave count per difficulty: easy 3, normal 5, hard 7. Any other difficulty, such
         * as peaceful, falls back to the constant 0.
         */
        private DifficultyBasedValue groups = DifficultyBasedValue.lookup(
                // @formatter:off
                Map.of(
                        Difficulty.EASY, 3,
                        Difficulty.NORMAL, 5,
                        Difficulty.HARD, 7),
                // @formatter:on
                DifficultyBasedValue.constant(0)
        );
        /**
         * Plain white banner unless banner() is called.
         */
        private ItemStack banner = new ItemStack(Items.WHITE_BANNER);
        private WaveBasedSound sound = WaveBasedSound.direct(SoundEvents.RAID_HORN);
        /**
         * Both sets stay empty unless set, so a type built without them has no raider types and no
         * joinable mobs.
         */
        private HolderSet<RaiderType> raiderTypes = HolderSet.empty();
        private HolderSet<EntityType<?>> canJoinMobs = HolderSet.empty();
        /**
         * Null is kept here and turned into an empty Optional in build().
         */
        @Nullable
        private RaidReward rewards = null;

        /**
         * Sets the village related parameters.
         *
         * @param builderConsumer The {@link VillageInfo.Builder} consumer.
         * @return This builder.
         */
        public Builder village(Consumer<VillageInfo.Builder> builderConsumer) {
            // The same builder is passed on every call, so repeated calls add to earlier settings
            // rather than starting over.
            builderConsumer.accept(village);

            return this;
        }

        /**
         * Sets the raid display related parameters.
         *
         * @param builderConsumer The {@link DisplayInfo.Builder} consumer.
         * @return This builder.
         */
        public Builder display(Consumer<DisplayInfo.Builder> builderConsumer) {
            // As with village(), calls accumulate on one DisplayInfo builder. RaidTypes relies on
            // this to add names after the color and overlay are set.
            builderConsumer.accept(displayInfo);

            return this;
        }

        /**
         * How the amount of waves will be determined.
         *
         * @param groups The {@link DifficultyBasedValue} to provide how many waves
         *               this raid has.
         * @return This builder.
         */
        public Builder groups(DifficultyBasedValue groups) {
            this.groups = groups;

            return this;
        }

        public Builder raiderTypes(HolderSet<RaiderType> raiderTypes) {
            this.raiderTypes = raiderTypes;

            return this;
        }

        /**
         * Throws if any key is missing from the getter. Holders keep the order given.
         */
        @SafeVarargs
        public final Builder raiderTypes(
                HolderGetter<RaiderType> getter, ResourceKey<RaiderType>... raiderTypes) {
            return raiderTypes(HolderSet.direct(Arrays.stream(raiderTypes).map(getter::getOrThrow)
                    .toList()));
        }

        public Builder banner(ItemStack banner) {
            // Stored without copying. Copies are made only in getLeaderBannerInstance().
            this.banner = banner;

            return this;
        }

        /**
         * Sets the sound that will be played on each wave.
         *
         * @param sound The {@link SoundEvent}.
         * @return This builder.
         */
        public Builder sound(SoundEvent sound) {
            return sound(WaveBasedSound.direct(sound));
        }

        /**
         * Sets the sound that will be played on each wave.
         *
         * @param sound The {@link SoundEvent} holder.
         * @return This builder.
         */
        public Builder sound(Holder<SoundEvent> sound) {
            return sound(WaveBasedSound.direct(sound));
        }

        public Builder sound(WaveBasedSound sound) {
            this.sound = sound;

            return this;
        }

        public Builder canJoinMobs(HolderSet<EntityType<?>> raiders) {
            this.canJoinMobs = raiders;

            return this;
        }

        /**
         * Uses each type's built-in registry holder, not a data-driven lookup.
         */
        public Builder canJoinMobs(EntityType<?>... raiders) {
            this.canJoinMobs = HolderSet.direct(
                    Arrays.stream(raiders).map(EntityType::builtInRegistryHolder).toList());

            return this;
        }

        public Builder rewards(@Nullable RaidReward rewards) {
            this.rewards = rewards;

            return this;
        }

        public RaidType build() {
            // Builds new DisplayInfo and VillageInfo from the accumulated builders each time it is
            // called.
            return new RaidType(banner, displayInfo.build(), village.build(), groups, sound, raiderTypes, canJoinMobs, Optional.ofNullable(rewards));
        }
    }
}
