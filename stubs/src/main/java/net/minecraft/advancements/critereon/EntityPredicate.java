// Stand-in for Minecraft's EntityPredicate (the host cannot be had here): only the entity type condition the mod uses.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

/**
 * Only the type condition exists here; Minecraft's EntityPredicate also reads location, effects,
 * NBT, flags, equipment and more, and tests with a level and position.
 */
public record EntityPredicate(Optional<EntityTypePredicate> entityType) {
    public static final Codec<EntityPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            EntityTypePredicate.CODEC.optionalFieldOf("type").forGetter(EntityPredicate::entityType)
    ).apply(i, EntityPredicate::new));

    public static Optional<ContextAwarePredicate> wrap(Optional<EntityPredicate> predicate) {
        return predicate.map(ContextAwarePredicate::new);
    }

    public boolean matches(@Nullable Entity entity) {
        return entity != null && entityType.map(t -> t.matches(entity.getType())).orElse(true);
    }

    public static class Builder {
        private Optional<EntityTypePredicate> entityType = Optional.empty();

        public static Builder entity() {
            return new Builder();
        }

        public Builder entityType(EntityTypePredicate type) {
            entityType = Optional.of(type);
            return this;
        }

        public EntityPredicate build() {
            return new EntityPredicate(entityType);
        }
    }
}
