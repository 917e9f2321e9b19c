/*
 * Holds a raider's raid state as an immutable record that CODEC saves and loads. A Mutable twin
 * allows edits field by field, and toMutable and toImmutable convert between the two, mapping an
 * empty raider type to null and back. applyRaidBuffs builds a loot context with the spawn origin,
 * wave number and bonus-wave flag, then runs the raider type's functions on the mob. EMPTY is the
 * state of a raider that is in no raid.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.loot.parameters.LootContextParamSets;
import com.dalnoza.raidscraft.loot.parameters.LootContextParams;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable data object.
 *
 * @param raiderType    The id for the current raider type.
 * @param leader        If the raider is a leader.
 * @param raidId        Needs to be -1 if the entity is not in any raid.
 * @param wave          The current wave the raider is in. Needs to be -1 if not in a raid.
 * @param ticksOutsideRaid How many ticks the raider has been outside the raid.
 * @param canJoinRaid   If the raider is allowed to join a raid.
 * @param celebrating   If the raider is celebrating.
 */
public record Raider(Optional<Holder<RaiderType>> raiderType, boolean leader,
        int raidId, int wave, int ticksOutsideRaid, boolean canJoinRaid, boolean celebrating) {
    /**
     * Following the record's rules, raidId and wave are -1 because the raider is in no raid. It
     * has no raider type, starts at 600 ticks outside a raid and may join one.
     */
    public static final Raider EMPTY = new Raider(Optional.empty(),
            false,
            -1,
            -1,
            600,
            true,
            false);
    /**
     * Only raider_type is optional, so a raider without a type saves without that key. Decoding
     * fails if any other key is missing.
     */
    public static final Codec<Raider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RaiderType.CODEC.optionalFieldOf("raider_type").forGetter(Raider::raiderType),
            Codec.BOOL.fieldOf("raid_leader").forGetter(Raider::leader),
            Codec.INT.fieldOf("raid_id").forGetter(Raider::raidId),
            Codec.INT.fieldOf("wave").forGetter(Raider::wave),
            Codec.INT.fieldOf("ticks_outside_raid").forGetter(Raider::ticksOutsideRaid),
            Codec.BOOL.fieldOf("can_join_raid").forGetter(Raider::canJoinRaid),
            Codec.BOOL.fieldOf("celebrating").forGetter(Raider::celebrating)
    ).apply(instance, Raider::new));

    /**
     * Mutable stores the type as a nullable holder, hence orElse(null). Its constructor takes
     * leader after ticksOutsideRaid, not in the record's order.
     */
    public Raider.Mutable toMutable() {
        return new Raider.Mutable(raiderType.orElse(null), raidId, wave, ticksOutsideRaid, leader, canJoinRaid, celebrating);
    }

    /**
     * Without a raider type nothing happens. Otherwise the type's functions run in list order, and
     * whenever one returns a Mob, that mob is handed to the later functions in place of the
     * original.
     */
    public void applyRaidBuffs(Mob mob, ServerLevel level, Vec3 origin, int wave, boolean bonusWave) {
        var context = raiderSpawn(level, origin, wave, bonusWave);
        var raiderType = this.raiderType.orElse(null);

        if (raiderType != null)
            for (var function : raiderType.value().functions())
                if (function.apply(mob, context) instanceof Mob transformedMob)
                    mob = transformedMob;
    }

    /**
     * The context carries only the RAIDER_SPAWN parameters: origin, wave and bonus wave. Functions
     * that read other parameters will not find them. No random sequence id is passed.
     */
    private LootContext raiderSpawn(ServerLevel level, Vec3 origin, int wave, boolean bonusWave) {
        var params = new LootParams.Builder(level)
                .withParameter(net.minecraft.world.level.storage.loot.parameters.LootContextParams.ORIGIN, origin)
                .withParameter(LootContextParams.WAVE, wave)
                .withParameter(LootContextParams.BONUS_WAVE, bonusWave)
                .create(LootContextParamSets.RAIDER_SPAWN);

        return new LootContext.Builder(params).create(Optional.empty());
    }

    /**
     * The setters do no checks and return this so calls can be chained. Call toImmutable to get a
     * record back.
     */
    public static class Mutable {
        @Nullable
        private Holder<RaiderType> raiderType;
        private boolean leader;
        private int raidId;
        private int wave;
        private int ticksOutsideRaid;
        private boolean canJoinRaid;
        private boolean celebrating;

        public Mutable(@Nullable Holder<RaiderType> raiderType, int raidId, int wave, int ticksOutsideRaid, boolean leader, boolean canJoinRaid, boolean celebrating) {
            this.raiderType = raiderType;
            this.raidId = raidId;
            this.wave = wave;
            this.ticksOutsideRaid = ticksOutsideRaid;
            this.leader = leader;
            this.canJoinRaid = canJoinRaid;
            this.celebrating = celebrating;
        }

        /**
         * Gives 0 ticks, raid id 0, wave 0, no raider type and all flags false. This is not EMPTY,
         * which uses -1, 600 and canJoinRaid true.
         */
        public Mutable() {
            this.raidId = 0;
            this.wave = 0;
            this.ticksOutsideRaid = 0;
            this.canJoinRaid = false;
            this.leader = false;
        }

        public int getTicksOutsideRaid() {
            return ticksOutsideRaid;
        }

        public Mutable setTicksOutsideRaid(int ticksOutsideRaid) {
            this.ticksOutsideRaid = ticksOutsideRaid;
            return this;
        }

        public Mutable setRaiderType(@Nullable Holder<RaiderType> raiderType) {
            this.raiderType = raiderType;
            return this;
        }

        public Mutable setRaidId(int raidId) {
            this.raidId = raidId;
            return this;
        }

        public Mutable setWave(int wave) {
            this.wave = wave;
            return this;
        }

        public Mutable setCanJoinRaid(boolean canJoinRaid) {
            this.canJoinRaid = canJoinRaid;
            return this;
        }

        public Mutable setLeader(boolean leader) {
            this.leader = leader;
            return this;
        }

        public Mutable setCelebrating(boolean celebrating) {
            this.celebrating = celebrating;
            return this;
        }

        /**
         * A null raider type becomes an empty Optional, mirroring toMutable.
         */
        public Raider toImmutable() {
            return new Raider(Optional.ofNullable(raiderType), leader, raidId, wave, ticksOutsideRaid, canJoinRaid, celebrating);
        }
    }
}
