/*
 * Walks a raider in an active raid toward random points of interest of its raid's village home
 * types, skipping ones it reached recently. canUse picks a point within 64 blocks into poiPos,
 * start paths there, and tick re-aims through nearby positions when a path ends. stop marks the
 * point visited if the mob got close. The goal continues only while navigation runs, no target is
 * set, the mob is outside the reach radius and no re-aim has failed.
 */
package com.dalnoza.raidscraft.entity.ai.goal;

import com.dalnoza.raidscraft.entity.ai.util.DefaultRandomPos;
import com.dalnoza.raidscraft.raid.RaiderHelper;
import com.dalnoza.raidscraft.util.EntityUtil;
import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RaiderMoveThroughVillageGoal extends Goal {
    private final Mob mob;
    private final float speedModifier;
    /**
     * Recently reached points; updateVisited trims the list so at most two remain when the next
     * point is chosen.
     */
    private final List<BlockPos> visited = Lists.newArrayList();
    private final float distanceToPoi;
    /**
     * Set by hasSuitablePoi during canUse; start, tick, stop and canContinueToUse read it without
     * a null check, relying on canUse having succeeded.
     */
    private @Nullable BlockPos poiPos;
    /**
     * Set when tick finds no position to re-aim at; start clears it for the next run.
     */
    private boolean stuck;

    public RaiderMoveThroughVillageGoal(Mob mob) {
        this(mob, 1.05f, 1.0f);
    }

    public RaiderMoveThroughVillageGoal(Mob mob, float speedModifier, float distanceToPoi) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.distanceToPoi = distanceToPoi;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    private boolean hasSuitablePoi() {
        ServerLevel level = (ServerLevel) mob.level();
        BlockPos pos = this.mob.blockPosition();
        return RaiderHelper.getActiveNotOverRaid(level, mob)
                .flatMap(
                        raid -> level.getPoiManager().getRandom(poiType -> {
                            return raid.getType().value().village().home().contains(poiType);
                        }, this::hasNotVisited, PoiManager.Occupancy.ANY, pos, 64, this.mob.getRandom()))
                .map(foundPos -> {
                    this.poiPos = foundPos;
                    return true;
                })
                .orElse(false);
    }

    private boolean hasNotVisited(BlockPos pos) {
        for (BlockPos visitedPos : this.visited) {
            if (Objects.equals(pos, visitedPos)) {
                return false;
            }
        }
        return true;
    }

    private void updateVisited() {
        // stop adds at most one entry per run, so dropping the oldest entry when the list holds
        // more than two keeps it at two: three entries become two.
        if (this.visited.size() > 2) {
            this.visited.removeFirst();
        }
    }

    private boolean hasActiveNotOverRaid() {
        ServerLevel level = (ServerLevel) mob.level();
        return RaiderHelper.hasActiveNotOverRaid(level, mob);
    }

    @Override
    public boolean canUse() {
        this.updateVisited();
        // Trimming first means the search sees the shortened list; hasSuitablePoi also writes
        // poiPos, which start then uses.
        return this.hasActiveNotOverRaid() && this.hasSuitablePoi() && this.mob.getTarget() == null;
    }

    @Override
    public boolean canContinueToUse() {
        // The reach radius is the mob's width plus distanceToPoi; with the default of 1.0 and a
        // mob 0.6 wide, the goal ends within 1.6 blocks.
        return !this.mob.getNavigation().isDone() && this.mob.getTarget() == null && !this.poiPos.closerToCenterThan(this.mob.position(), this.mob.getBbWidth() + this.distanceToPoi) && !this.stuck;
    }

    @Override
    public void start() {
        super.start();
        EntityUtil.setNoActionTime(this.mob, 0);
        mob.getNavigation().moveTo(this.poiPos.getX(), this.poiPos.getY(), this.poiPos.getZ(), this.speedModifier);
        this.stuck = false;
    }

    @Override
    public void stop() {
        // Only a mob within distanceToPoi counts the point as visited, a smaller radius than the
        // width-plus-distance check in canContinueToUse.
        if (this.poiPos.closerToCenterThan(this.mob.position(), this.distanceToPoi)) {
            this.visited.add(this.poiPos);
        }
    }

    @Override
    public void tick() {
        if (this.mob.getNavigation().isDone()) {
            Vec3 poiCenter = Vec3.atBottomCenterOf(this.poiPos);
            // First asks DefaultRandomPos for a position toward the point with 16, 7 and an angle
            // of π/10, then retries with 8, 7 and π/2.
            Vec3 randomPos = DefaultRandomPos.getPosTowards(this.mob, 16, 7, poiCenter, (float) (Math.PI / 10));
            if (randomPos == null) {
                randomPos = DefaultRandomPos.getPosTowards(this.mob, 8, 7, poiCenter, (float) (Math.PI / 2));
            }
            if (randomPos == null) {
                // With both attempts failed, stuck makes canContinueToUse end the goal.
                this.stuck = true;
                return;
            }
            this.mob.getNavigation().moveTo(randomPos.x, randomPos.y, randomPos.z, this.speedModifier);
        }
    }
}
