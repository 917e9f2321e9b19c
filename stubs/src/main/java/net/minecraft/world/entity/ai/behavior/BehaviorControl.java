// Stand-in for Minecraft's BehaviorControl (the host cannot be had here): a brain behaviour tried each tick.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface BehaviorControl<E extends LivingEntity> {
    boolean tryStart(ServerLevel level, E entity, long gameTime);
}
