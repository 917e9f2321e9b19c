// Stand-in for Minecraft's Block (the host cannot be had here): a block with one state; solid means a full cube.
package net.minecraft.world.level.block;

import com.google.common.collect.ImmutableList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block {
    private final boolean solid;
    private final BlockState defaultState = new BlockState(this);
    private final StateDefinition<Block, BlockState> stateDefinition = new StateDefinition<>(this, ImmutableList.of(defaultState));

    public Block(boolean solid) { this.solid = solid; }
    public boolean isSolid() { return solid; }
    public BlockState defaultBlockState() { return defaultState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}
