// Stand-in for Minecraft's own raid (the host cannot be had here), in plain form: it starts, grows with omens and stops; it spawns no waves.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;

public class Raid {
    public static final int MAX_RAID_OMEN_LEVEL = 5;
    private final BlockPos center;
    private int raidOmenLevel = 1;
    private long ticksActive;
    private boolean stopped;

    Raid(BlockPos center) { this.center = center; }
    public BlockPos getCenter() { return center; }
    public int getRaidOmenLevel() { return raidOmenLevel; }
    void absorbRaidOmen() { raidOmenLevel = Math.min(raidOmenLevel + 1, MAX_RAID_OMEN_LEVEL); }
    public boolean isActive() { return !stopped; }
    public boolean isStopped() { return stopped; }
    /** A plain raid has no countdown: it is under way from the start. */
    public boolean isStarted() { return true; }
    public boolean isVictory() { return false; }
    public void stop() {
        if (!stopped) System.out.println("[vanilla raid] stopped at " + center.getX() + " " + center.getY() + " " + center.getZ());
        stopped = true;
    }

    /** Stops when raids are disabled, on Peaceful, when the village is gone, or after 48000 ticks. */
    public void tick(ServerLevel level) {
        if (level.getGameRules().getBoolean(GameRules.RULE_DISABLE_RAIDS) || level.getDifficulty() == Difficulty.PEACEFUL
                || !level.isVillage(center) || ++ticksActive >= 48000L) stop();
    }
}
