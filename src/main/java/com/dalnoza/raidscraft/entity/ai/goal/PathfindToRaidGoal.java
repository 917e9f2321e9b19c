/*
 * Movement goal for a mob in an active, unfinished raid that is still outside the raid's village,
 * has no target and carries no passenger. Each tick it recruits nearby mobs into the raid and,
 * when its path is done, walks a random step toward the raid centre. canUse and canContinueToUse
 * share getRaidToReach, so the goal stops once the mob enters the village, gets a target, takes a
 * passenger or its raid ends.
 */
package com.dalnoza.raidscraft.entity.ai.goal;

import com.dalnoza.raidscraft.entity.ai.util.DefaultRandomPos;
import com.dalnoza.raidscraft.raid.Raid;
import com.dalnoza.raidscraft.raid.RaiderHelper;
import com.dalnoza.raidscraft.raid.RaidsHelper;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Walks a raider outside the village toward its raid's centre, and brings mobs it passes into the
 * raid's current wave.
 */
public class PathfindToRaidGoal extends Goal {
    private final Mob mob;
    /**
     * Game time at or after which the next recruitment sweep may run; it starts at 0, so the first
     * tick recruits.
     */
    private long recruitmentTick;

    public PathfindToRaidGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    private Optional<Raid> getRaidToReach() {
        ServerLevel level = (ServerLevel) this.mob.level();
        return RaiderHelper.getActiveNotOverRaid(level, this.mob)
                .filter(raid -> this.mob.getTarget() == null && !this.mob.isVehicle() && !raid.isVillage(level, this.mob.blockPosition()));
    }

    @Override
    public boolean canUse() {
        return this.getRaidToReach().isPresent();
    }

    @Override
    public boolean canContinueToUse() {
        return this.getRaidToReach().isPresent();
    }

    @Override
    public void tick() {
        ServerLevel level = (ServerLevel) this.mob.level();
        this.getRaidToReach().ifPresent(raid -> {
            // Recruits once every 20 ticks.
            if (level.getGameTime() >= this.recruitmentTick) {
                this.recruitmentTick = level.getGameTime() + 20L;
                // Free mobs within 16 blocks that the raid accepts join the wave currently
                // spawned, so passers-by join the group already marching.
                level.getEntitiesOfClass(Mob.class, this.mob.getBoundingBox().inflate(16.0),
                                other -> !RaiderHelper.hasActiveRaid(level, other) && RaidsHelper.canJoinRaid(other, raid))
                        .forEach(other -> raid.joinRaid(level, raid.getGroupsSpawned(), other, null, true));
            }
            // A new step is picked only once the previous path is done. Each step lands up to 15
            // blocks away, within 90 degrees either side of the centre, and a null pick just
            // retries on the next tick.
            if (this.mob.getNavigation().isDone()) {
                Vec3 pos = DefaultRandomPos.getPosTowards(this.mob, 15, 4, Vec3.atBottomCenterOf(raid.getCenter()), Math.PI / 2);
                if (pos != null) {
                    this.mob.getNavigation().moveTo(pos.x, pos.y, pos.z, 1.0);
                }
            }
        });
    }
}
