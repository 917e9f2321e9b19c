// Stand-in for Minecraft's LootContextParamSet (the host cannot be had here): required and allowed parameters.
package net.minecraft.world.level.storage.loot.parameters;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import java.util.Set;

public class LootContextParamSet {
    private final Set<LootContextParam<?>> required;
    private final Set<LootContextParam<?>> all;

    private LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional) {
        this.required = ImmutableSet.copyOf(required);
        this.all = ImmutableSet.copyOf(Sets.union(required, optional));
    }

    public Set<LootContextParam<?>> getRequired() { return required; }
    public boolean isAllowed(LootContextParam<?> param) { return all.contains(param); }
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final Set<LootContextParam<?>> required = Sets.newIdentityHashSet();
        private final Set<LootContextParam<?>> optional = Sets.newIdentityHashSet();

        /**
         * A parameter that is already optional is moved to required here, and optional() skips one
         * that is already required; Minecraft throws IllegalArgumentException in both cases.
         */
        public Builder required(LootContextParam<?> param) {
            optional.remove(param);
            required.add(param);
            return this;
        }

        public Builder optional(LootContextParam<?> param) {
            if (!required.contains(param)) optional.add(param);
            return this;
        }

        public LootContextParamSet build() { return new LootContextParamSet(required, optional); }
    }
}
