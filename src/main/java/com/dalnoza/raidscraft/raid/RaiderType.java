/*
 * Describes one kind of raider: the entity type to spawn, a wave-based value giving how many
 * spawn, and a list of entity functions validated against the raider-spawn loot parameter set.
 * Data can define one inline through DIRECT_CODEC or refer to one by registry id through CODEC,
 * and code can build one with the constructors or with Builder. When spawning, create makes the
 * entity and getNumSpawns asks the wave-based value for the count.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.entityfunction.EntityFunction;
import com.dalnoza.raidscraft.loot.parameters.LootContextParamSets;
import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

public record RaiderType(EntityType<?> entityType,
                         WaveBasedValue spawnsPerWave,
                         List<EntityFunction> functions) {

    /**
     * All three fields are required in the data, so functions must be present even when it is an
     * empty list.
     */
    public static final Codec<RaiderType> DIRECT_CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("entity_type")
                            .forGetter(RaiderType::entityType),
                    WaveBasedValue.CODEC.fieldOf("spawns_per_wave")
                            .forGetter(RaiderType::spawnsPerWave),
                    EntityFunction.validatedCodec(LootContextParamSets.RAIDER_SPAWN).listOf().fieldOf("functions")
                                    .forGetter(RaiderType::functions))
                            .apply(instance, RaiderType::new));

    /**
     * Holder form, used where a raider type is referred to by its id in the raider type registry
     * instead of being written out inline.
     */
    public static final Codec<Holder<RaiderType>> CODEC = RegistryFixedCodec.create(Registries.RAIDER_TYPE);

    public RaiderType(EntityType<?> entityType, WaveBasedValue spawnsPerWave) {
        // Gives a raider type with no functions, backed by an immutable empty list.
        this(entityType, spawnsPerWave, List.of());
    }

    public static Builder builder(EntityType<?> type) {
        return new Builder(type);
    }

    @Nullable
    public Mob create(ServerLevel level) {
        // The created entity may be null or may not be a Mob; both cases return null, so callers
        // must check.
        Entity entity = this.entityType.create(level);
        return entity instanceof Mob mob ? mob : null;
    }

    public int getNumSpawns(int wave) {
        // Delegates entirely to the wave-based value for the given wave number.
        return spawnsPerWave.calculate(wave);
    }

    public static class Builder {
        private final EntityType<?> entityType;
        /**
         * Stays constant(0) if spawnsPerWave is never called.
         */
        private WaveBasedValue spawnsPerWave = WaveBasedValue.constant(0);
        private List<EntityFunction> functions = new ArrayList<>();

        public Builder(EntityType<?> entityType) {
            this.entityType = entityType;
        }

        public Builder spawnsPerWave(WaveBasedValue spawnsPerWave) {
            this.spawnsPerWave = spawnsPerWave;
            return this;
        }

        public Builder functions(EntityFunction... functions) {
            // Appends, so repeated calls add to the functions already given.
            this.functions.addAll(Arrays.asList(functions));
            return this;
        }

        public RaiderType build() {
            // The record receives the builder's list instance itself, not a copy.
            return new RaiderType(this.entityType, spawnsPerWave, this.functions);
        }
    }
}
