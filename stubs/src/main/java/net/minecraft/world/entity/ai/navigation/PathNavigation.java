// Stand-in for Minecraft's PathNavigation (the host cannot be had here): walks a mob to a target in straight steps.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    private BlockPos targetPos;
    @Nullable
    private Vec3 destination;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** Sets the bottom centre of the block at x y z as destination; the flat world always has a way. */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.targetPos = BlockPos.containing(x, y, z);
        this.destination = Vec3.atBottomCenterOf(targetPos);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier); }
    public boolean isDone() { return destination == null; }
    public void stop() { destination = null; }

    @Nullable
    public BlockPos getTargetPos() { return targetPos; }

    /**
     * One straight step of movement speed times the speed modifier toward the destination; a mob
     * riding moves its vehicle. Done once the destination is within the step (it then stands on it).
     */
    public void tick() {
        if (destination == null) return;
        Entity moving = mob.getRootVehicle();
        Vec3 from = moving.position();
        Vec3 to = destination;
        double step = mob.getMovementSpeed() * speedModifier;
        double distance = from.distanceTo(to);
        if (distance <= step) {
            moving.setPos(to.x, to.y, to.z);
            destination = null;
        } else {
            Vec3 next = from.add(to.subtract(from).scale(step / distance));
            moving.setPos(next.x, next.y, next.z);
        }
    }
}
