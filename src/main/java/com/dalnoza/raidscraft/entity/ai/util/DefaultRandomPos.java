package com.dalnoza.raidscraft.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Picks random standable positions around a mob.
 */
public final class DefaultRandomPos {

    /**
     * A random surface position within horizontal blocks of the mob and vertical blocks of its
     * height, whose direction lies within maxAngle radians of the direction to target. Null when
     * ten tries find none.
     */
    @Nullable
    public static Vec3 getPosTowards(Mob mob, int horizontal, int vertical, Vec3 target, double maxAngle) {
        RandomSource random = mob.getRandom();
        double towards = Math.atan2(target.z - mob.getZ(), target.x - mob.getX());
        for (int i = 0; i < 10; i++) {
            double angle = towards + (random.nextDouble() * 2.0 - 1.0) * maxAngle;
            double distance = 1 + random.nextInt(horizontal);
            BlockPos pos = BlockPos.containing(mob.getX() + Math.cos(angle) * distance, mob.getY(), mob.getZ() + Math.sin(angle) * distance);
            BlockPos surface = mob.level().getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
            if (Math.abs(surface.getY() - mob.getBlockY()) <= vertical) {
                return Vec3.atBottomCenterOf(surface);
            }
        }
        return null;
    }

    private DefaultRandomPos() {
    }
}
