// Stand-in for Minecraft's DamageSourcePredicate (the host cannot be had here): a condition on the entity behind the damage.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.world.damagesource.DamageSource;

/**
 * Only source_entity is read; Minecraft's predicate also checks damage tags, direct_entity and
 * is_direct, which this stub drops.
 */
public record DamageSourcePredicate(Optional<EntityPredicate> sourceEntity) {
    public static final Codec<DamageSourcePredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            EntityPredicate.CODEC.optionalFieldOf("source_entity").forGetter(DamageSourcePredicate::sourceEntity)
    ).apply(i, DamageSourcePredicate::new));

    public boolean matches(DamageSource source) {
        return sourceEntity.map(p -> p.matches(source.getEntity())).orElse(true);
    }

    public static class Builder {
        private Optional<EntityPredicate> sourceEntity = Optional.empty();

        public static Builder damageType() {
            return new Builder();
        }

        public Builder source(EntityPredicate.Builder entity) {
            sourceEntity = Optional.of(entity.build());
            return this;
        }

        public DamageSourcePredicate build() {
            return new DamageSourcePredicate(sourceEntity);
        }
    }
}
