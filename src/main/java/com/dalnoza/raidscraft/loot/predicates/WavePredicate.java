/*
 * Matches a raid wave number against optional integer bounds and an optional bonus-wave flag. Two
 * codecs encode the same fields: CODEC as a standalone object, and MAP_CODEC for inlining into an
 * enclosing object such as WaveCheck. Both default an absent wave to ANY and an absent bonus_wave
 * to empty, and the Builder starts from those same match-everything values.
 */
package com.dalnoza.raidscraft.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.MinMaxBounds;

import org.jetbrains.annotations.Nullable;

public record WavePredicate(MinMaxBounds.Ints wave, Optional<Boolean> bonusWave) {
    public static final Codec<WavePredicate> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            MinMaxBounds.Ints.CODEC.optionalFieldOf("wave", MinMaxBounds.Ints.ANY).forGetter(WavePredicate::wave),
                            Codec.BOOL.optionalFieldOf("bonus_wave").forGetter(WavePredicate::bonusWave)
                    )
                    .apply(instance, WavePredicate::new)
    );
    public static final MapCodec<WavePredicate> MAP_CODEC = RecordCodecBuilder.mapCodec(
        instance -> instance.group(
                        MinMaxBounds.Ints.CODEC.optionalFieldOf("wave", MinMaxBounds.Ints.ANY).forGetter(WavePredicate::wave),
                        Codec.BOOL.optionalFieldOf("bonus_wave").forGetter(WavePredicate::bonusWave)
                )
                .apply(instance, WavePredicate::new)
    );

    public static WavePredicate.Builder builder() {
        return new WavePredicate.Builder();
    }

    /**
     * Bounds are inclusive. With wave 2..5 and bonus_wave empty, (3, true) and (3, false) match
     * but (6, false) does not; with bonus_wave true, (3, false) fails.
     */
    public boolean matches(int wave, boolean bonusWave) {
        return this.wave.matches(wave) && (this.bonusWave.isEmpty() || this.bonusWave.get().equals(bonusWave));
    }

    public static class Builder {
        private MinMaxBounds.Ints wave = MinMaxBounds.Ints.ANY;
        /**
         * Null means no constraint on the bonus flag; build() turns it into an empty Optional.
         */
        @Nullable
        private Boolean bonusWave = null;

        public WavePredicate.Builder setWave(MinMaxBounds.Ints wave) {
            this.wave = wave;
            return this;
        }

        public WavePredicate.Builder setBonusWave(boolean bonusWave) {
            this.bonusWave = bonusWave;
            return this;
        }

        public WavePredicate build() {
            return new WavePredicate(this.wave, Optional.ofNullable(this.bonusWave));
        }
    }
}
