/*
 * Registers one advancement trigger under the mod id and offers a factory for criteria that use
 * it. The trigger reuses vanilla KilledTrigger, so a criterion matches on the player, the killed
 * entity and the damage source. register(IEventBus) must be called during mod construction,
 * because raidLoss calls get() on the deferred entry and fails if the registry has not been
 * filled.
 */
package com.dalnoza.raidscraft.advancements;

import com.dalnoza.raidscraft.RaidsCraft;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.critereon.DamageSourcePredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jetbrains.annotations.Nullable;

public final class CriteriaTriggers {
    /**
     * Entries added here exist only as deferred suppliers until register attaches this register to
     * the mod bus.
     */
    private static final DeferredRegister<CriterionTrigger<?>> DEFERRED_REGISTER = DeferredRegister.create(Registries.TRIGGER_TYPE, RaidsCraft.MODID);

    public static final Supplier<KilledTrigger> CRIMINAL_OF_THE_VILLAGE = register("criminal_of_the_village", KilledTrigger::new);

    /**
     * A null builder becomes Optional.empty, so that condition matches anything; passing all three
     * as null gives a criterion met whenever the trigger fires.
     */
    public static Criterion<KilledTrigger.TriggerInstance> raidLoss(
            @Nullable EntityPredicate.Builder playerPredicate,
            @Nullable EntityPredicate.Builder entityPredicate,
            @Nullable DamageSourcePredicate.Builder damageSourcePredicate
    ) {
        return CRIMINAL_OF_THE_VILLAGE.get().createCriterion(
                new KilledTrigger.TriggerInstance(
                        EntityPredicate.wrap(playerPredicate != null ? Optional.of(playerPredicate.build()) : Optional.empty()),
                        EntityPredicate.wrap(entityPredicate != null ? Optional.of(entityPredicate.build()) : Optional.empty()),
                        damageSourcePredicate != null ? Optional.of(damageSourcePredicate.build()) : Optional.empty()
                )
        );
    }

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    /**
     * The bounds keep the supplier's trigger type tied to its trigger-instance type.
     */
    private static <T extends CriterionTriggerInstance, V extends CriterionTrigger<T>> Supplier<V> register(String name, Supplier<V> trigger) {
        return DEFERRED_REGISTER.register(name, trigger);
    }

    private CriteriaTriggers() {
    }
}
