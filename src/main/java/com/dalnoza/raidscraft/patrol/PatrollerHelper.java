/*
 * Reads and writes an entity's patroller state, which is kept as a data attachment, and answers
 * patrol membership questions. Each reader goes through get, which returns Patroller.EMPTY when
 * nothing is attached, so callers never handle an absent value. Each writer goes through update,
 * which copies the current state into a mutable builder, applies the change and stores a new
 * record.
 */
package com.dalnoza.raidscraft.patrol;

import com.dalnoza.raidscraft.attachments.Attachments;
import com.dalnoza.raidscraft.raid.RaiderHelper;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public final class PatrollerHelper {

    public static boolean isPatrolLeader(Entity entity) {
        return get(entity).leader();
    }
    public static Patroller get(Entity entity) {
        // getExistingData reads without creating the attachment, so queries leave entities without
        // stored state untouched.
        return entity.getExistingData(Attachments.PATROLLER).orElse(Patroller.EMPTY);
    }
    public static void setPatrolLeader(Entity entity, boolean leader) {
        update(entity, patroller -> patroller.setLeader(leader));
    }
    public static void update(Entity entity, Consumer<Patroller.Mutable> mutator) {
        Patroller.Mutable mutable = get(entity).toMutable();
        mutator.accept(mutable);
        // The new record is always stored, so even a mutator that changes nothing attaches state
        // to the entity.
        entity.setData(Attachments.PATROLLER, mutable.toImmutable());
    }

    public static boolean isPatrolling(Entity entity) {
        return get(entity).patrolling();
    }
    public static void setPatrolling(Entity entity, boolean patrolling) {
        update(entity, patroller -> patroller.setPatrolling(patrolling));
    }
    public static Optional<BlockPos> getPatrolTarget(Entity entity) {
        return get(entity).patrolTarget();
    }
    public static boolean hasPatrolTarget(Entity entity) {
        return get(entity).patrolTarget().isPresent();
    }
    public static void setPatrolTarget(Entity entity, BlockPos pos) {
        update(entity, patroller -> patroller.setPatrolTarget(pos));
    }

    public static boolean canJoinPatrol(ServerLevel level, Mob entity) {
        // A mob may join only when RaiderHelper finds no active raid for it in this level.
        return !RaiderHelper.hasActiveRaid(level, entity);
    }

    public static boolean isPatrolCompanionsTo(Entity leader, Entity entity) {
        // The check uses the leader's config. A pillager leader's set holds the pillager type, so
        // another pillager gives true, while a leader type with no entry gets EMPTY's empty set
        // and gives false for every entity.
        return PatrollerConfig.get(leader).patrolCompanions().contains(BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(entity.getType()));
    }

    private PatrollerHelper() {}
}
