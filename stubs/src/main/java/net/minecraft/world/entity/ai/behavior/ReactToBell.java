// Stand-in for Minecraft's ReactToBell (the host cannot be had here): a villager that heard a bell hides unless a raid is on.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.schedule.Activity;

public class ReactToBell {
    /** The lambda compiles to lambda$create$0(ServerLevel, LivingEntity, long), which the mod's mixin targets. */
    public static BehaviorControl<LivingEntity> create() {
        return (level, entity, gameTime) -> {
            if (level.getRaidAt(entity.blockPosition()) == null) {
                entity.getBrain().setActiveActivityIfPossible(Activity.HIDE);
            }
            return true;
        };
    }

    private ReactToBell() { }
}
