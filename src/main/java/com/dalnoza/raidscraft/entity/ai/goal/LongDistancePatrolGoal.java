/*
 * Moves a patrol across long distances using patrol state kept by PatrollerHelper. Each time
 * navigation finishes, tick takes one of three branches. It ends patrolling when no companions are
 * nearby, or has the leader pick a new random target once within 10 blocks of the current one, or
 * else steps 10 blocks toward a point beside the target. The leader copies each waypoint to its
 * companions, and a failed path triggers a random wander plus a 200-tick cooldown that canUse
 * respects.
 */
package com.dalnoza.raidscraft.entity.ai.goal;

import com.dalnoza.raidscraft.patrol.PatrollerHelper;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class LongDistancePatrolGoal extends Goal {
    private final Mob mob;
    private final float speedModifier;
    private final float leaderSpeedModifier;
    /**
     * Game time before which canUse refuses; -1 means no cooldown, because game time is never
     * negative.
     */
    private long cooldownUntil = -1L;

    public LongDistancePatrolGoal(Mob mob) {
        // The leader speed of 0.595 is 85% of the follower speed of 0.7, so the leader moves
        // slower than its companions.
        this(mob, 0.7f, 0.595f);
    }

    public LongDistancePatrolGoal(Mob mob, float speedModifier, float leaderSpeedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.leaderSpeedModifier = leaderSpeedModifier;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        boolean onCooldown = mob.level().getGameTime() < cooldownUntil;
        // An existing patrol target is required; this goal never sets the first one, only later
        // ones through findPatrolTarget.
        return PatrollerHelper.isPatrolling(mob) && mob.getTarget() == null && !mob.hasControllingPassenger() && PatrollerHelper.hasPatrolTarget(mob) && !onCooldown;
    }

    private void moveRandomly() {
        RandomSource random = mob.getRandom();
        // nextInt(16) yields 0..15, so each horizontal offset is -8..7 blocks, and the heightmap
        // lookup puts the point on the top motion-blocking non-leaf block.
        BlockPos pos = mob.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mob.blockPosition().offset(-8 + random.nextInt(16), 0, -8 + random.nextInt(16)));
        mob.getNavigation().moveTo(pos.getX(), pos.getY(), pos.getZ(), this.speedModifier);
    }

    @Override
    public void tick() {
        boolean isLeader = PatrollerHelper.isPatrolLeader(mob);
        PathNavigation pathNavigation = mob.getNavigation();
        // Decisions are made only after the current path finishes, so a path in progress is never
        // replaced.
        if (pathNavigation.isDone()) {
            List<Mob> companions = this.findPatrolCompanions();
            // A patroller with nobody eligible within 16 blocks stops patrolling, and this applies
            // to the leader as well.
            if (PatrollerHelper.isPatrolling(mob) && companions.isEmpty()) {
                PatrollerHelper.setPatrolling(mob, false);
            } else if (isLeader && PatrollerHelper.getPatrolTarget(mob).map(pos -> pos.closerToCenterThan(mob.position(), 10.0)).orElse(false)) {
                findPatrolTarget();
            } else {
                PatrollerHelper.getPatrolTarget(mob).ifPresent(patrolTarget -> {
                    Vec3 targetCenter = Vec3.atBottomCenterOf(patrolTarget);
                    Vec3 currentPos = mob.position();
                    Vec3 fromTarget = currentPos.subtract(targetCenter);
                    // The offset from the target to the mob is rotated about the vertical axis by
                    // yRot(90.0f) and scaled to 40%, giving a point beside the target. For
                    // example, an offset 20 blocks long lands 8 blocks from the target.
                    targetCenter = fromTarget.yRot(90.0f).scale(0.4).add(targetCenter);
                    // The normalized direction times 10 makes every leg exactly 10 blocks from the
                    // mob's current position.
                    Vec3 awayPoint = targetCenter.subtract(currentPos).normalize().scale(10.0).add(currentPos);
                    BlockPos pos = BlockPos.containing(awayPoint);
                    pos = mob.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
                    // moveTo returns false when no path can be built; the mob then wanders, and
                    // the 200-tick cooldown keeps canUse false for that long.
                    if (!pathNavigation.moveTo(pos.getX(), pos.getY(), pos.getZ(), isLeader ? this.leaderSpeedModifier : this.speedModifier)) {
                        moveRandomly();
                        cooldownUntil = mob.level().getGameTime() + 200L;
                    } else if (isLeader) {
                        // Each companion takes the leader's waypoint as its own patrol target and
                        // is marked patrolling, so the group follows the same legs.
                        for (Entity entity : companions) {
                            // Copied into a local because pos is reassigned above, and a lambda
                            // can only capture effectively final variables.
                            BlockPos finalPos = pos;
                            PatrollerHelper.update(entity, mutable -> {
                                mutable.setPatrolTarget(finalPos).setPatrolling(true);
                            });
                        }
                    }
                });
            }
        }
    }

    private List<Mob> findPatrolCompanions() {
        // The ServerLevel cast assumes server-side use.
        return mob.level().getEntitiesOfClass(Mob.class, mob.getBoundingBox().inflate(16.0), other -> {
            // The mob itself is excluded, and a candidate must be a patrol companion of this mob
            // and still able to join a patrol.
            return !other.is(this.mob) && PatrollerHelper.isPatrolCompanionsTo(this.mob, other) && PatrollerHelper.canJoinPatrol((ServerLevel) other.level(), other);
        });
    }

    private void findPatrolTarget() {
        RandomSource random = mob.getRandom();
        // nextInt(1000) gives an offset of -500..499 blocks on each horizontal axis; the Y value
        // is left as is because tick snaps each waypoint to the heightmap.
        BlockPos pos = this.mob.blockPosition().offset(-500 + random.nextInt(1000), 0, -500 + random.nextInt(1000));
        PatrollerHelper.update(mob, mutable -> {
            mutable.setPatrolTarget(pos).setPatrolling(true);
        });
    }
}
