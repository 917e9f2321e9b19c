// Stand-in for Minecraft's StateDefinition (the host cannot be had here): the states a block can take.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;

public class StateDefinition<O, S> {
    private final ImmutableList<S> states;

    public StateDefinition(O owner, ImmutableList<S> states) {
        this.states = states;
    }

    public ImmutableList<S> getPossibleStates() { return states; }
}
