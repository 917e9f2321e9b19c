// Stand-in for Minecraft's LootContext (the host cannot be had here): what loot conditions read.
package net.minecraft.world.level.storage.loot;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;

    private LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public ServerLevel getLevel() { return params.getLevel(); }
    public RandomSource getRandom() { return random; }
    public boolean hasParam(LootContextParam<?> param) { return params.hasParam(param); }
    public <T> T getParam(LootContextParam<T> param) { return params.getParameter(param); }
    public static class Builder {
        private final LootParams params;

        public Builder(LootParams params) { this.params = params; }
        /**
         * The random-sequence id is ignored, whereas Minecraft draws from that named sequence when
         * one is given and from the level's random otherwise.
         */
        public LootContext create(Optional<ResourceLocation> randomSequence) { return new LootContext(params, params.getLevel().getRandom()); }
    }
}
