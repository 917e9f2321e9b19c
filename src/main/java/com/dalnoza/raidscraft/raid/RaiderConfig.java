/*
 * Describes per-entity-type raider settings, an optional celebrate sound and whether the mob may
 * lead a raid, stored as a data map keyed by entity type. bootstrap supplies entries for six
 * vanilla raider types, and get reads the entry for an entity's type.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.datamap.DataMaps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.DataMapProvider;

public record RaiderConfig(Optional<Holder<SoundEvent>> celebrateSound, boolean canBeLeader) {
    /**
     * Returned by get for any entity type without an entry, so such mobs have no celebrate sound
     * and cannot lead.
     */
    public static final RaiderConfig EMPTY = new RaiderConfig(Optional.empty(), false);
    public static final Codec<RaiderConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            SoundEvent.CODEC.optionalFieldOf("celebrate_sound").forGetter(RaiderConfig::celebrateSound),
            Codec.BOOL.fieldOf("can_be_leader").forGetter(RaiderConfig::canBeLeader)
    ).apply(instance, RaiderConfig::new));

    /**
     * The illusioner uses its ambient sound as its celebrate sound. The ravager and the witch get
     * false, so they can never be leaders.
     */
    public static void bootstrap(DataMapProvider.Builder<RaiderConfig, EntityType<?>> builder) {
        add(builder, EntityType.EVOKER, new RaiderConfig(Optional.of(Holder.direct(SoundEvents.EVOKER_CELEBRATE)), true));
        add(builder, EntityType.ILLUSIONER, new RaiderConfig(Optional.of(Holder.direct(SoundEvents.ILLUSIONER_AMBIENT)), true));
        add(builder, EntityType.PILLAGER, new RaiderConfig(Optional.of(Holder.direct(SoundEvents.PILLAGER_CELEBRATE)), true));
        add(builder, EntityType.RAVAGER, new RaiderConfig(Optional.of(Holder.direct(SoundEvents.RAVAGER_CELEBRATE)), false));
        add(builder, EntityType.VINDICATOR, new RaiderConfig(Optional.of(Holder.direct(SoundEvents.VINDICATOR_CELEBRATE)), true));
        add(builder, EntityType.WITCH, new RaiderConfig(Optional.of(Holder.direct(SoundEvents.WITCH_CELEBRATE)), false));
    }

    private static void add(DataMapProvider.Builder<RaiderConfig, EntityType<?>> builder, EntityType<?> entityType, RaiderConfig raiderConfig) {
        // Entries are keyed by the entity type's built-in registry id.
        builder.add(BuiltInRegistries.ENTITY_TYPE.getKey(entityType), raiderConfig, false);
    }

    public static RaiderConfig get(Entity entity) {
        // getData gives null when the data map has no entry for this type, and ofNullable with
        // orElse turns that into EMPTY, so callers never see null.
        return Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(entity.getType()).getData(DataMaps.RAIDER_CONFIG))
                .orElse(EMPTY);
    }
}
