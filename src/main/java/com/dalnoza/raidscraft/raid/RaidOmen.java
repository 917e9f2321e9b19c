/*
 * Stores a raid omen on an entity as a data attachment: an optional raid type, a level and an
 * optional position. Reads go through get, which returns EMPTY when the entity has no attachment.
 * Every write goes through update, which copies the current value into a Mutable, lets the caller
 * change it and stores a new immutable record. remove deletes the attachment, so later reads see
 * EMPTY again.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.attachments.Attachments;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record RaidOmen(Optional<Holder<RaidType>> raidType, int level, Optional<BlockPos> position) {
    public static final RaidOmen EMPTY = new RaidOmen(Optional.empty(), 0, Optional.empty());
    /**
     * The level field is required and decoding rejects negative values. The raid and position
     * fields may be omitted.
     */
    public static final Codec<RaidOmen> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            RaidType.CODEC.optionalFieldOf("raid").forGetter(RaidOmen::raidType),
                            Codec.intRange(0, Integer.MAX_VALUE).fieldOf("level").forGetter(RaidOmen::level),
                            BlockPos.CODEC.optionalFieldOf("position").forGetter(RaidOmen::position)
                    )
                    .apply(instance, RaidOmen::new)
    );

    /**
     * Always writes the attachment, even if the consumer changes nothing, so calling it on an
     * entity without data stores EMPTY's values. Each static setter is its own read-modify-write,
     * so change several fields in one update call to write once.
     */
    public static void update(Entity entity, Consumer<Mutable> consumer) {
        Mutable data = get(entity).toMutable();
        consumer.accept(data);
        entity.setData(Attachments.RAID_OMEN, data.toImmutable());
    }

    public static Optional<BlockPos> getPosition(Entity entity) {
        return get(entity).position;
    }

    public static void setPosition(Entity entity, BlockPos pos) {
        update(entity, data -> data.setPosition(pos));
    }

    public static void setRaidType(Entity entity, Holder<RaidType> raidType) {
        update(entity, data -> data.setRaidType(raidType));
    }

    public static void setLevel(Entity entity, int level) {
        update(entity, data -> data.setLevel(level));
    }

    public static void remove(Entity entity) {
        entity.removeData(Attachments.RAID_OMEN);
    }

    public static RaidOmen get(Entity entity) {
        return entity.getExistingData(Attachments.RAID_OMEN).orElse(EMPTY);
    }

    public static Optional<Holder<RaidType>> getRaidType(Entity entity) {
        return get(entity).raidType;
    }

    public static int getLevel(Entity entity) {
        return get(entity).level;
    }

    /**
     * Unwraps the optionals into nullable fields. The level is copied as is, without the clamp
     * that setLevel applies.
     */
    public Mutable toMutable() {
        return new Mutable(this.raidType.orElse(null), this.level).setPosition(this.position.orElse(null));
    }

    public static class Mutable {
        @Nullable
        private Holder<RaidType> raidType;
        private int level;
        @Nullable
        private BlockPos position;

        public Mutable(@Nullable Holder<RaidType> raidType, int level) {
            this.raidType = raidType;
            this.level = level;
        }

        public Mutable() {}

        public Mutable setRaidType(@Nullable Holder<RaidType> raidType) {
            this.raidType = raidType;
            return this;
        }

        public Mutable setLevel(int level) {
            // Clamps negatives to zero: setLevel(-3) stores 0 and setLevel(2) stores 2.
            this.level = Math.max(level, 0);
            return this;
        }

        public Mutable setPosition(@Nullable BlockPos position) {
            this.position = position;
            return this;
        }

        public RaidOmen toImmutable() {
            return new RaidOmen(Optional.ofNullable(this.raidType), this.level, Optional.ofNullable(this.position));
        }
    }
}
