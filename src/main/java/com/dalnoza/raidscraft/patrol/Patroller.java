/*
 * Holds a patroller's state as an immutable, codec-backed record, plus a mutable builder for
 * editing it. Callers convert with toMutable, change fields through the chained setters, then call
 * toImmutable to get a new record. An absent target is an empty Optional in the record and null in
 * the builder.
 */
package com.dalnoza.raidscraft.patrol;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/**
 * Patroller state data.
 * @param leader Whether this patroller is a leader of some patrol.
 * @param patrolling Whether this patroller is participating in a patrol.
 * @param patrolTarget Location that this patroller wants to go to.
 */
public record Patroller(
        boolean leader,
        boolean patrolling,
        Optional<BlockPos> patrolTarget
) {
    /**
     * Default state: not a leader, not patrolling and no target. PatrollerHelper.get returns it
     * when an entity has no stored state.
     */
    public static final Patroller EMPTY = new Patroller(false, false, Optional.empty());

    /**
     * patrol_target is an optional field, so a missing key decodes to an empty target and an empty
     * target is left out when encoding.
     */
    public static final Codec<Patroller> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("leader").forGetter(Patroller::leader),
            Codec.BOOL.fieldOf("patrolling").forGetter(Patroller::patrolling),
            BlockPos.CODEC.optionalFieldOf("patrol_target").forGetter(Patroller::patrolTarget)
    ).apply(instance, Patroller::new));

    public Mutable toMutable() {
        // An absent target becomes null here, and toImmutable turns null back into empty, so a
        // round trip keeps the value.
        return new Mutable(leader, patrolling, patrolTarget.orElse(null));
    }

    /**
     * Each setter returns this, so edits can be chained, as in
     * setLeader(true).setPatrolling(true).
     */
    public static class Mutable {
        private boolean leader;
        private boolean patrolling;
        @Nullable
        private BlockPos patrolTarget;

        public Mutable(boolean leader, boolean patrolling, @Nullable BlockPos patrolTarget) {
            this.leader = leader;
            this.patrolling = patrolling;
            this.patrolTarget = patrolTarget;
        }

        public Mutable setLeader(boolean leader) {
            this.leader = leader;
            return this;
        }

        public Patroller toImmutable() {
            return new Patroller(
                    leader,
                    patrolling,
                    Optional.ofNullable(patrolTarget)
            );
        }

        public Mutable setPatrolling(boolean patrolling) {
            this.patrolling = patrolling;
            return this;
        }

        /**
         * Passing null clears the target.
         */
        public Mutable setPatrolTarget(@Nullable BlockPos patrolTarget) {
            this.patrolTarget = patrolTarget;
            return this;
        }


    }
}
