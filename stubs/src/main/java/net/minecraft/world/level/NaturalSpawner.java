// Stand-in for Minecraft's NaturalSpawner (the host cannot be had here): only the spawn-block check the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public final class NaturalSpawner {
    public static boolean isValidEmptySpawnBlock(BlockGetter level, BlockPos pos, BlockState state, FluidState fluid, EntityType<?> type) {
        return !state.isSolid() && fluid.isEmpty();
    }

    private NaturalSpawner() {
    }
}
