/*
 * Loot condition that passes only when the context carries both the wave number and the bonus-wave
 * flag and those values satisfy the wrapped WavePredicate. Its map codec inlines the predicate's
 * wave and bonus_wave fields directly into the condition's own object. getType links it back to
 * the registered wave_check type.
 */
package com.dalnoza.raidscraft.loot.predicates;

import com.dalnoza.raidscraft.loot.parameters.LootContextParams;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Set;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

public record WaveCheck(WavePredicate predicate) implements LootItemCondition {
    public static final MapCodec<WaveCheck> CODEC = RecordCodecBuilder.mapCodec(
        instance -> instance.group(WavePredicate.MAP_CODEC.forGetter(WaveCheck::predicate)).apply(instance, WaveCheck::new)
    );

    public static WaveCheck.Builder builder(WavePredicate predicate) {
        return new WaveCheck.Builder(predicate);
    }

    @Override
    public Set<LootContextParam<?>> getReferencedContextParams() {
        // Declaring both parameters lets loot table validation report use of this condition in a
        // context set that does not provide them.
        return Set.of(LootContextParams.WAVE, LootContextParams.BONUS_WAVE);
    }

    public LootItemConditionType getType() {
        return LootItemConditions.WAVE_CHECK.get();
    }

    @Override
    public boolean test(LootContext lootContext) {
        // Missing either parameter gives false rather than a match; for example, a context with
        // wave 3 but no bonus flag fails even when both predicate fields are unconstrained.
        if (lootContext.hasParam(LootContextParams.WAVE) && lootContext.hasParam(LootContextParams.BONUS_WAVE)) {
            int wave = lootContext.getParam(LootContextParams.WAVE);
            boolean bonus = lootContext.getParam(LootContextParams.BONUS_WAVE);
            return this.predicate.matches(wave, bonus);
        } else {
            return false;
        }
    }

    /**
     * Holds an already built predicate, so repeated build() calls wrap the same immutable
     * predicate.
     */
    public static class Builder implements LootItemCondition.Builder {
        private final WavePredicate predicate;

        public Builder(WavePredicate predicate) {
            this.predicate = predicate;
        }

        @Override
        public LootItemCondition build() {
            return new WaveCheck(this.predicate);
        }
    }
}
