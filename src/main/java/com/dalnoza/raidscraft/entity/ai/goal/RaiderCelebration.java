/*
 * Makes a raider celebrate while its current raid is a loss and it has no target. The celebrating
 * flag is set in RaiderHelper for as long as the goal runs, and tick now and then plays a
 * celebrate sound or jumps. canContinueToUse is inherited, so canUse is checked again while the
 * goal runs.
 */
package com.dalnoza.raidscraft.entity.ai.goal;

import com.dalnoza.raidscraft.raid.Raid;
import com.dalnoza.raidscraft.raid.RaiderHelper;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class RaiderCelebration extends Goal {
    private final Mob mob;

    public RaiderCelebration(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        ServerLevel level = (ServerLevel) mob.level();
        return this.mob.isAlive() && this.mob.getTarget() == null && RaiderHelper.getCurrentRaid(level, this.mob).map(Raid::isLoss).orElse(false);
    }

    @Override
    public void start() {
        // start and stop set and clear the flag as a pair, so any exit, including being
        // interrupted, resets it.
        RaiderHelper.setCelebrating(this.mob, true);
    }

    @Override
    public void stop() {
        RaiderHelper.setCelebrating(this.mob, false);
    }

    @Override
    public void tick() {
        // For a goal that does not tick every game tick, adjustedTickDelay(100) halves to 50,
        // giving a 1-in-50 chance on each goal tick; silent mobs never make the sound.
        if (!this.mob.isSilent() && this.mob.getRandom().nextInt(this.adjustedTickDelay(100)) == 0) {
            RaiderHelper.getCelebrateSound(this.mob).ifPresent(sound -> {
                this.mob.makeSound(sound.value());
            });
        }
        // The same scaling makes this a 1-in-25 chance, and mobs riding something never jump.
        if (!this.mob.isPassenger() && this.mob.getRandom().nextInt(this.adjustedTickDelay(50)) == 0) {
            this.mob.getJumpControl().jump();
        }
        super.tick();
    }
}
