// Stand-in for Minecraft's KilledTrigger (the host cannot be had here): fires when a player kills an entity.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class KilledTrigger extends SimpleCriterionTrigger<KilledTrigger.TriggerInstance> {
    public Codec<TriggerInstance> codec() {
        return TriggerInstance.CODEC;
    }

    public void trigger(ServerPlayer player, Entity entity, DamageSource source) {
        trigger(player, i -> i.matches(entity, source));
    }

    public record TriggerInstance(Optional<ContextAwarePredicate> player, Optional<ContextAwarePredicate> entityPredicate,
                                  Optional<DamageSourcePredicate> killingBlow) implements SimpleInstance {
        public static final Codec<TriggerInstance> CODEC = RecordCodecBuilder.create(i -> i.group(
                ContextAwarePredicate.CODEC.optionalFieldOf("player").forGetter(TriggerInstance::player),
                ContextAwarePredicate.CODEC.optionalFieldOf("entity").forGetter(TriggerInstance::entityPredicate),
                DamageSourcePredicate.CODEC.optionalFieldOf("killing_blow").forGetter(TriggerInstance::killingBlow)
        ).apply(i, TriggerInstance::new));

        /**
         * The killed entity is tested directly, where Minecraft first wraps it in a loot context
         * and tests the killing blow with the player's level and position.
         */
        public boolean matches(Entity entity, DamageSource source) {
            return entityPredicate.map(p -> p.matches(entity)).orElse(true) && killingBlow.map(p -> p.matches(source)).orElse(true);
        }
    }
}
