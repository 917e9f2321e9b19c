/*
 * Drives a raiding mob through points of interest during an active, unfinished raid when it has no
 * target. It picks a random unvisited point of interest within 64 blocks whose type is in the raid
 * type's visit set, then walks to it. When a path ends short of that point, tick routes through
 * random positions toward it, and marks the goal stuck if none is found. The visited list keeps
 * recently reached points out of later picks.
 */
package com.dalnoza.raidscraft.entity.ai.goal;

import com.dalnoza.raidscraft.entity.ai.util.DefaultRandomPos;
import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.Raider;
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

public class RaiderMoveThroughRaidSectionGoal extends Goal {
  private static final float SPEED_MODIFIER = 1.05F;
  private static final float DISTANCE_TO_POI = 1.0F;
  private final Mob mob;
  /**
   * Grows by one in stop and shrinks by one in each canUse call, so it normally holds at most
   * three positions.
   */
  private final List<BlockPos> visited = Lists.newArrayList();
  @Nullable
  private BlockPos poiPos;
  private boolean stuck;

  public RaiderMoveThroughRaidSectionGoal(Mob mob) {
    this.mob = mob;
    this.setFlags(EnumSet.of(Goal.Flag.MOVE));
  }

  public boolean canUse() {
    this.updateVisited();
    // hasSuitablePoi also stores the chosen position in poiPos, so it must run before start; the
    // raid check first keeps it from running outside a raid.
    return this.hasActiveNotOverRaid() && this.hasSuitablePoi() && this.mob.getTarget() == null;
  }

  public boolean canContinueToUse() {
    return !this.mob.getNavigation().isDone()
        && this.mob.getTarget() == null
        && !this.poiPos.closerToCenterThan(this.mob.position(), (double) (this.mob.getBbWidth() + 1.0F))
        && !this.stuck;
  }

  @Override
  public void start() {
    super.start();
    EntityUtil.setNoActionTime(this.mob, 0);
    this.mob
        .getNavigation()
        .moveTo((double) this.poiPos.getX(), (double) this.poiPos.getY(), (double) this.poiPos.getZ(), (double) 1.05F);
    // Clears any stuck flag left by an earlier run, which would otherwise end this one at once.
    this.stuck = false;
  }

  public void stop() {
    // Only a stop within 1.0 block records the point, so a wide mob ending farther off may pick it
    // again.
    if (this.poiPos.closerToCenterThan(this.mob.position(), 1.0D)) {
      this.visited.add(this.poiPos);
    }
  }

  @Override
  public void tick() {
    if (this.mob.getNavigation().isDone()) {
      Vec3 target = Vec3.atBottomCenterOf(this.poiPos);
      // A first try with 16 and PI/10 is followed by a wider fallback with 8 and PI/2.
      Vec3 destination = DefaultRandomPos.getPosTowards(this.mob, 16, 7, target, (double) ((float) Math.PI / 10F));
      if (destination == null) {
        destination = DefaultRandomPos.getPosTowards(this.mob, 8, 7, target, (double) ((float) Math.PI / 2F));
      }

      if (destination == null) {
        // Makes canContinueToUse return false, ending the goal.
        this.stuck = true;
        return;
      }

      this.mob.getNavigation().moveTo(destination.x, destination.y, destination.z, (double) 1.05F);
    }
  }

  private boolean hasSuitablePoi() {
    ServerLevel level = (ServerLevel) this.mob.level();
    BlockPos pos = this.mob.blockPosition();
    // An empty raid lookup or no match yields false and leaves poiPos unchanged.
    return Raider.getActiveNotOverRaid(level, this.mob)
        .flatMap(
            raid -> level.getPoiManager()
                    .getRandom(
                        poiType -> ((RaidType) raid.getType().value()).target().visit().contains(poiType),
                        this::hasNotVisited,
                        PoiManager.Occupancy.ANY,
                        pos,
                        64,
                        this.mob.getRandom()))
        .map(
            foundPos -> {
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

  // Keeps only the most recently visited positions
  private void updateVisited() {
    if (this.visited.size() > 2) {
      this.visited.removeFirst();
    }
  }

  private boolean hasActiveNotOverRaid() {
    ServerLevel level = (ServerLevel) this.mob.level();
    return Raider.hasActiveNotOverRaid(level, this.mob);
  }
}
