// Stand-in for Minecraft's Criterion (the host cannot be had here): a trigger and its conditions, JSON {"trigger", "conditions"}.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.registries.BuiltInRegistries;

public record Criterion<T extends CriterionTriggerInstance>(CriterionTrigger<T> trigger, T triggerInstance) {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final Codec<Criterion<?>> CODEC = BuiltInRegistries.TRIGGER_TYPES.byNameCodec()
            .<Criterion<?>>dispatch("trigger", c -> c.trigger(), t -> (MapCodec) conditions((CriterionTrigger) t));

    private static <T extends CriterionTriggerInstance> MapCodec<Criterion<T>> conditions(CriterionTrigger<T> trigger) {
        return trigger.codec().fieldOf("conditions").xmap(i -> new Criterion<>(trigger, i), Criterion::triggerInstance);
    }
}
