// Stand-in for Minecraft's VillagerGoalPackages (the host cannot be had here): the raid conditions of the villager's activities.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.raid.Raid;

public class VillagerGoalPackages {
    public static boolean raidExistsAndActive(ServerLevel level, LivingEntity entity) {
        Raid raid = level.getRaidAt(entity.blockPosition());
        return raid != null && raid.isActive();
    }

    public static boolean raidExistsAndNotVictory(ServerLevel level, LivingEntity entity) {
        Raid raid = level.getRaidAt(entity.blockPosition());
        return raid != null && !raid.isVictory();
    }

    private VillagerGoalPackages() { }
}
