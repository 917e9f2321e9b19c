// Stand-in for Minecraft's BlockState (the host cannot be had here): a block's (single) state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block block) { return this.block == block; }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isSolid() { return block.isSolid(); }
    public FluidState getFluidState() { return FluidState.EMPTY; }
    /** A mob may stand on a full cube. */
    public boolean isValidSpawn(BlockGetter level, BlockPos pos, EntityType<?> type) { return block.isSolid(); }
    @Override
    public String toString() { return block.toString(); }
}
