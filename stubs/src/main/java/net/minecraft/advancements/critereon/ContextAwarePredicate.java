// Stand-in for Minecraft's ContextAwarePredicate (the host cannot be had here): here it wraps one entity predicate.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import net.minecraft.world.entity.Entity;

public record ContextAwarePredicate(EntityPredicate predicate) {
    public static final Codec<ContextAwarePredicate> CODEC = EntityPredicate.CODEC.xmap(ContextAwarePredicate::new, ContextAwarePredicate::predicate);

    public boolean matches(Entity entity) {
        return predicate.matches(entity);
    }
}
