// Stand-in for Minecraft's PatrollingMonster (the host cannot be had here): vanilla patrol leader, target and walking.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import org.jetbrains.annotations.Nullable;

public abstract class PatrollingMonster extends Monster {
    @Nullable
    private BlockPos patrolTarget;
    private boolean patrolLeader;
    private boolean patrolling;

    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        goalSelector.addGoal(4, new PatrolGoal());
    }

    @Nullable
    public BlockPos getPatrolTarget() { return patrolTarget; }
    public boolean hasPatrolTarget() { return patrolTarget != null; }

    public void setPatrolTarget(BlockPos target) {
        this.patrolTarget = target;
        this.patrolling = true;
    }

    public boolean isPatrolLeader() { return patrolLeader; }

    public void setPatrolLeader(boolean leader) {
        this.patrolLeader = leader;
        this.patrolling = true;
    }

    public boolean canBeLeader() { return true; }
    public boolean isPatrolling() { return patrolling; }
    public void setPatrolling(boolean patrolling) { this.patrolling = patrolling; }

    /** A new target 500 blocks around, as vanilla picks. */
    public void findPatrolTarget() { setPatrolTarget(blockPosition().offset(-500 + random.nextInt(1000), 0, -500 + random.nextInt(1000))); }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Vanilla stores the target as a single position entry; this stub writes three separate
        // ints.
        if (patrolTarget != null) {
            tag.putInt("PatrolX", patrolTarget.getX());
            tag.putInt("PatrolY", patrolTarget.getY());
            tag.putInt("PatrolZ", patrolTarget.getZ());
        }
        tag.putBoolean("PatrolLeader", patrolLeader);
        tag.putBoolean("Patrolling", patrolling);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("PatrolX")) patrolTarget = new BlockPos(tag.getInt("PatrolX"), tag.getInt("PatrolY"), tag.getInt("PatrolZ"));
        patrolLeader = tag.getBoolean("PatrolLeader");
        patrolling = tag.getBoolean("Patrolling");
    }

    /** Vanilla's patrol walk: legs of 10 blocks toward the target; the leader picks a new target near it. */
    private class PatrolGoal extends Goal {
        PatrolGoal() { setFlags(EnumSet.of(Flag.MOVE)); }
        @Override
        public boolean canUse() { return isPatrolling() && getTarget() == null && !isVehicle() && hasPatrolTarget(); }

        @Override
        public void tick() {
            if (!getNavigation().isDone() || patrolTarget == null) return;
            if (patrolLeader && patrolTarget.closerToCenterThan(position(), 10.0)) {
                findPatrolTarget();
                return;
            }
            // Vanilla swings its aim 90 degrees around the target, scaled by 0.4, and always takes
            // a full 10-block leg; this stub heads straight and ends the leg at the target.
            double dx = patrolTarget.getX() + 0.5 - getX();
            double dz = patrolTarget.getZ() + 0.5 - getZ();
            double length = Math.max(1.0, Math.sqrt(dx * dx + dz * dz));
            double legX = getX() + dx / length * Math.min(10.0, length);
            double legZ = getZ() + dz / length * Math.min(10.0, length);
            BlockPos leg = level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(legX, getY(), legZ));
            // Vanilla's leader also gives its target to nearby patrol members, and a failed path
            // makes it wander and wait 200 ticks; this stub does neither.
            getNavigation().moveTo(leg.getX(), leg.getY(), leg.getZ(), patrolLeader ? 0.595 : 0.7);
        }
    }
}
