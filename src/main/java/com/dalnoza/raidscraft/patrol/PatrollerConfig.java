/*
 * Holds per-entity-type patrol settings, which are read from the patroller config data map and
 * written by data generation. get looks up an entity's type in that map and falls back to EMPTY,
 * so a type with no entry cannot lead and has no companions. bootstrap feeds the data map provider
 * its built-in entries.
 */
package com.dalnoza.raidscraft.patrol;

import com.dalnoza.raidscraft.datamap.DataMaps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.DataMapProvider;

/**
 * Patroller config data mapped to an entity type.
 * @param canBeLeader Whether this patroller can be leader.
 * @param patrolCompanions Other entities that can join a patrol led by this entity type.
 */
public record PatrollerConfig(
        boolean canBeLeader,
        HolderSet<EntityType<?>> patrolCompanions
) {
    public static final PatrollerConfig EMPTY = new PatrollerConfig(false, HolderSet.empty());
    public static final Codec<PatrollerConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("can_be_leader").forGetter(PatrollerConfig::canBeLeader),
            RegistryCodecs.homogeneousList(Registries.ENTITY_TYPE).fieldOf("patrol_companions").forGetter(PatrollerConfig::patrolCompanions)
    ).apply(instance, PatrollerConfig::new));

    public static PatrollerConfig get(Entity entity) {
        // The type is wrapped as a holder because data map values are read from holders. A null
        // result for a type with no entry becomes EMPTY.
        return Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(entity.getType()).getData(DataMaps.PATROLLER_CONFIG)).orElse(EMPTY);
    }

    public static void bootstrap(DataMapProvider.Builder<PatrollerConfig, EntityType<?>> builder) {
        // Pillagers may lead, and their companion set holds only the pillager type, so
        // isPatrolCompanionsTo accepts only pillagers for a pillager leader.
        add(builder, EntityType.PILLAGER, new PatrollerConfig(true, HolderSet.direct(BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(EntityType.PILLAGER))));
    }

    private static void add(DataMapProvider.Builder<PatrollerConfig, EntityType<?>> builder, EntityType<?> type, PatrollerConfig config) {
        // Entries are keyed by the type's registry id, and false leaves the entry's replace flag
        // off.
        builder.add(BuiltInRegistries.ENTITY_TYPE.getKey(type), config, false);
    }
}
