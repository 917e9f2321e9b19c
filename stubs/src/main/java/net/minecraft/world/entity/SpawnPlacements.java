// Stand-in for Minecraft's SpawnPlacements (the host cannot be had here): placement type per entity type.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.state.BlockState;

public final class SpawnPlacements {
    /** On the ground: a spawn-valid block below, room at the position and the block above it. */
    private static final SpawnPlacementType ON_GROUND = (level, pos, type) -> {
        BlockPos below = pos.below();
        BlockState at = level.getBlockState(pos);
        BlockState up = level.getBlockState(pos.above());
        return type != null && level.getBlockState(below).isValidSpawn(level, below, type)
                && NaturalSpawner.isValidEmptySpawnBlock(level, pos, at, at.getFluidState(), type)
                && NaturalSpawner.isValidEmptySpawnBlock(level, pos.above(), up, up.getFluidState(), type);
    };

    /** Every type this host knows walks on the ground. */
    public static SpawnPlacementType getPlacementType(EntityType<?> type) { return ON_GROUND; }
    private SpawnPlacements() { }
}
