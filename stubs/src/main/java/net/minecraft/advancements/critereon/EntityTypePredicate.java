// Stand-in for Minecraft's EntityTypePredicate (the host cannot be had here): matches an entity type against a holder set.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;

public record EntityTypePredicate(HolderSet<EntityType<?>> types) {
    public static final Codec<EntityTypePredicate> CODEC = RegistryCodecs.homogeneousList(Registries.ENTITY_TYPE)
            .xmap(EntityTypePredicate::new, EntityTypePredicate::types);

    public static EntityTypePredicate of(EntityType<?> type) {
        return new EntityTypePredicate(HolderSet.direct(BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(type)));
    }

    public boolean matches(EntityType<?> type) {
        return types.stream().anyMatch(h -> h.value() == type);
    }
}
