// Stand-in for Minecraft's JumpControl (the host cannot be had here): a jump asked for this tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    private boolean jump;

    public JumpControl(Mob mob) { this.mob = mob; }
    public void jump() { this.jump = true; }

    /** The asked jump is printed (this host has no vertical motion, so nothing moves). */
    public void tick() {
        if (jump) {
            BlockPos at = mob.blockPosition();
            System.out.println("[entity] " + BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()) + " jumps at " + at.getX() + " " + at.getY() + " " + at.getZ());
        }
        jump = false;
    }
}
