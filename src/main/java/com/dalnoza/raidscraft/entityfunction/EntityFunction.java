/*
 * Defines entity functions: serializable steps that take an entity and a loot context and return
 * the entity to keep working on, so steps can be chained one after another. One codec picks the
 * concrete type by its registered name. validatedCodec adds a check of each decoded function
 * against a given parameter set. The static factories build the records from EntityFunctions, and
 * conditional and alternatives combine to pick one step by loot conditions.
 */
package com.dalnoza.raidscraft.entityfunction;

import com.dalnoza.raidscraft.registries.BuiltInRegistries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootContextUser;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface EntityFunction extends LootContextUser, BiFunction<Entity, LootContext, Entity> {

    /**
     * The serialized form carries a type field holding the registered name, for example
     * raidscraft:equip, and the codec registered under that name reads the remaining fields beside
     * it.
     */
    Codec<EntityFunction> CODEC = BuiltInRegistries.ENTITY_FUNCTION_TYPE.byNameCodec().dispatch(EntityFunction::codec, Function.identity());

    static Codec<EntityFunction> validatedCodec(LootContextParamSet params) {
        // Runs the function's validate against a fresh collector and the given parameter set. Any
        // reported problem turns the result into an error carrying the report text; otherwise the
        // function passes through unchanged.
        return CODEC.validate(function -> {
            ProblemReporter.Collector collector = new ProblemReporter.Collector();
            ValidationContext validationContext = new ValidationContext(collector, params);
            function.validate(validationContext);
            return (DataResult)collector.getReport()
                    .map(report -> DataResult.error(() -> "Validation error in entity function: " + report))
                    .orElseGet(() -> DataResult.success(function));
        });
    }
    static EntityFunction equip(EquipmentSlot slot, ItemStack item) {
        return new EntityFunctions.Equip(slot, item);
    }

    static EntityFunction mount(EntityType<?> entityType) {
        return mount(entityType, List.of());
    }

    static EntityFunction mount(EntityType<?> entityType, List<EntityFunction> functions) {
        return new EntityFunctions.Mount(entityType, functions);
    }

    static EntityFunction carry(EntityType<?> entityType) {
        return carry(entityType, List.of());
    }

    static EntityFunction carry(EntityType<?> entityType, List<EntityFunction> functions) {
        return new EntityFunctions.Carry(entityType, functions);
    }

    /**
     * Returns the Conditional type rather than EntityFunction so the result can be passed to the
     * alternatives factories.
     */
    static EntityFunctions.Conditional conditional(EntityFunction function, LootItemCondition.Builder condition) {
        return new EntityFunctions.Conditional(function, Optional.of(condition.build()));
    }

    /**
     * Entries are tried in order and the first whose condition matches is applied; the fallback
     * runs only when none match.
     */
    static EntityFunction alternatives(EntityFunction fallback, EntityFunctions.Conditional... functions) {
        return new EntityFunctions.Alternatives(Optional.of(fallback), List.of(functions));
    }

    static EntityFunction alternatives(EntityFunctions.Conditional... functions) {
        return new EntityFunctions.Alternatives(Optional.empty(), List.of(functions));
    }

    public interface Builder {
        EntityFunction build();
    }

    @Override
    Entity apply(Entity entity, LootContext context);

    MapCodec<? extends EntityFunction> codec();

}
