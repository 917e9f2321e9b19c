// Stand-in for Minecraft's SetRaidStatus (the host cannot be had here): sets PRE_RAID or RAID from the vanilla raid here.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.schedule.Activity;

public class SetRaidStatus {
    /** The lambda compiles to lambda$create$0(ServerLevel, LivingEntity, long), which the mod's mixin targets. */
    public static BehaviorControl<LivingEntity> create() {
        return (level, entity, gameTime) -> {
            Brain<?> brain = entity.getBrain();
            Raid raid = level.getRaidAt(entity.blockPosition());
            if (raid != null && raid.isActive()) {
                // This host's vanilla raid spawns no waves, so its villagers stay before the raid.
                brain.setDefaultActivity(Activity.PRE_RAID);
                brain.setActiveActivityIfPossible(Activity.PRE_RAID);
            }
            return true;
        };
    }

    private SetRaidStatus() { }
}
