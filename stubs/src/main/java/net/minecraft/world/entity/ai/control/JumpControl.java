// Stand-in for Minecraft's JumpControl (the host cannot be had here): a jump asked for this tick.
package net.minecraft.world.entity.ai.control;

public class JumpControl {
    private boolean jump;

    public void jump() { this.jump = true; }

    /** The asked jump is done (this host has no vertical motion, so nothing moves). */
    public void tick() { jump = false; }
}
