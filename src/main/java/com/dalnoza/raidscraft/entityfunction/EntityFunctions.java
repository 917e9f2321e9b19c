/*
 * Holds the concrete entity function types and registers their codecs under the raidscraft
 * namespace. Equip puts a copy of an item into a slot. Mount and Carry each create a new entity,
 * run nested functions on it and finalize it as a jockey spawn, then link the two by riding in
 * opposite directions. Conditional gates one function behind an optional loot condition, and
 * Alternatives applies the first Conditional that matches. register(IEventBus) has to be called on
 * the mod bus for the codecs to be registered.
 */
package com.dalnoza.raidscraft.entityfunction;

import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.ValidationContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class EntityFunctions {

    /**
     * Entries are only collected here; they join the registry once register(IEventBus) hooks this
     * register into the mod event bus.
     */
    private static final DeferredRegister<MapCodec<? extends EntityFunction>> DEFERRED_REGISTER = DeferredRegister.create(Registries.ENTITY_FUNCTION_TYPE, "raidscraft");

    /**
     * Each name becomes the type id that a serialized function uses, so "equip" is read as
     * raidscraft:equip.
     */
    public static final Supplier<MapCodec<Equip>> EQUIP = register("equip", Equip.MAP_CODEC);
    public static final Supplier<MapCodec<Mount>> MOUNT = register("mount", Mount.MAP_CODEC);
    public static final Supplier<MapCodec<Carry>> CARRY = register("carry", Carry.MAP_CODEC);
    public static final Supplier<MapCodec<Conditional>> CONDITIONAL = register("conditional", Conditional.MAP_CODEC);
    public static final Supplier<MapCodec<Alternatives>> ALTERNATIVES = register("alternatives", Alternatives.MAP_CODEC);

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    /**
     * The supplier hands back the same prebuilt codec instance that the record exposes as
     * MAP_CODEC.
     */
    private static <T extends EntityFunction> Supplier<MapCodec<T>> register(String type, MapCodec<T> mapCodec) {
        return DEFERRED_REGISTER.register(type, () -> mapCodec);
    }


    public static record Equip(EquipmentSlot slot, ItemStack item) implements EntityFunction {
        public static final MapCodec<Equip> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        EquipmentSlot.CODEC.fieldOf("slot").forGetter(Equip::slot),
                        ItemStack.CODEC.fieldOf("item").forGetter(Equip::item)
                )
                .apply(instance, Equip::new));


        @Override
        public Entity apply(Entity entity, LootContext context) {
            // Entities that cannot hold equipment are returned untouched. The stack is copied, so
            // each equipped entity gets its own stack and later changes to it do not reach this
            // record or other entities.
            if (entity instanceof LivingEntity livingEntity) {
                livingEntity.setItemSlot(this.slot, this.item.copy());
            }
            return entity;
        }

        @Override
        public MapCodec<? extends EntityFunction> codec() {
            return MAP_CODEC;
        }
    }


    public static record Mount(EntityType<?> entityType, List<EntityFunction> functions) implements EntityFunction {
        public static final MapCodec<Mount> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("entity_type").forGetter(Mount::entityType),
                        EntityFunction.CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(Mount::functions)
                )
                .apply(instance, Mount::new));

        @Override
        public Entity apply(Entity entity, LootContext context) {
            ServerLevel level = context.getLevel();
            // When create returns null, no function runs, nothing is spawned and the rider is
            // returned unchanged.
            Entity mount = entityType.create(level);
            // The mount is placed at the rider's position before its functions run, so nested
            // mounts spawn there too, and difficulty is read at the rider's block.
            if (mount != null) {
                mount.setPos(entity.position());
            }
            for (EntityFunction function : this.functions) {
                if (mount != null) {
                    // Each function's result replaces the mount, so later functions and the spawn
                    // act on what the previous one returned. The types in this class return the
                    // entity they were given, so a nested Mount leaves this mount in place with a
                    // new entity beneath it.
                    mount = function.apply(mount, context);
                }
            }

            if (mount != null) {
                if (mount instanceof Mob mob) {
                    // Spawn finalization runs before the mount is added to the level, as a JOCKEY
                    // spawn with the difficulty at the rider's block and no group data.
                    EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.JOCKEY, null);
                }

                // Adding with passengers also spawns anything a nested Carry put on the mount. The
                // rider then starts riding it, and the rider, not the mount, is what this function
                // returns.
                level.addFreshEntityWithPassengers(mount);
                entity.startRiding(mount);
            }
            return entity;
        }

        @Override
        public MapCodec<? extends EntityFunction> codec() {
            return MAP_CODEC;
        }
    }

    /**
     * Works like Mount but reversed: the created entity is made to ride the given entity instead
     * of carrying it.
     */
    public static record Carry(EntityType<?> entityType, List<EntityFunction> functions) implements EntityFunction {
        public static final MapCodec<Carry> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                        BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("entity_type").forGetter(Carry::entityType),
                        EntityFunction.CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(Carry::functions)
                )
                .apply(instance, Carry::new));

        @Override
        public Entity apply(Entity entity, LootContext context) {
            ServerLevel level = context.getLevel();
            Entity mount = entityType.create(level);
            if (mount != null)
                mount.setPos(entity.position());
            for (EntityFunction function : this.functions) {
                if (mount != null)
                    mount = function.apply(mount, context);
            }

            // The created entity is finalized and then set riding the given entity. When this
            // Carry is nested in a Mount, that Mount's addFreshEntityWithPassengers call spawns
            // the carried entity.
            if (mount != null) {
                if (mount instanceof Mob mob) {
                    EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.JOCKEY, null);
                }
                mount.startRiding(entity);
            }
            return entity;
        }

        @Override
        public MapCodec<? extends EntityFunction> codec() {
            return MAP_CODEC;
        }

    }
    public static record Conditional(EntityFunction function, Optional<LootItemCondition> condition) implements EntityFunction {
        /**
         * DIRECT_CODEC and MAP_CODEC read the same fields. The direct form serves Alternatives
         * entries, which are written without a type field, while MAP_CODEC serves the dispatching
         * EntityFunction.CODEC.
         */
        public static final Codec<Conditional> DIRECT_CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                                EntityFunction.CODEC.fieldOf("function").forGetter(Conditional::function),
                                LootItemCondition.DIRECT_CODEC.optionalFieldOf("condition").forGetter(Conditional::condition)
                        )
                        .apply(instance, Conditional::new)
        );
        public static final MapCodec<Conditional> MAP_CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                EntityFunction.CODEC.fieldOf("function").forGetter(Conditional::function),
                                LootItemCondition.DIRECT_CODEC.optionalFieldOf("condition").forGetter(Conditional::condition)
                        )
                        .apply(instance, Conditional::new)
        );

        public static Conditional create(EntityFunction function, LootItemCondition.Builder condition) {
            return create(function, condition.build());
        }

        public static Conditional create(EntityFunction function, LootItemCondition condition) {
            return new Conditional(function, Optional.of(condition));
        }

        public static Conditional create(EntityFunction function) {
            return new Conditional(function, Optional.empty());
        }

        @Override
        public Entity apply(Entity entity, LootContext context) {
            // When the condition fails, the entity passes through untouched, so a Conditional
            // inside a chain never stops the functions after it.
            return this.matches(context) ? this.function.apply(entity, context) : entity;
        }

        @Override
        public MapCodec<? extends EntityFunction> codec() {
            return MAP_CODEC;
        }

        // The condition and the wrapped function are validated too, so the set's parameters
        // bound what they may read.
        @Override
        public void validate(ValidationContext context) {
            this.function.validate(context);
            this.condition.ifPresent(condition -> condition.validate(context));
        }

        // A missing condition always matches
        public boolean matches(LootContext context) {
            return this.condition.isEmpty() || this.condition.get().test(context);
        }
    }


    public static record Alternatives(Optional<EntityFunction> fallback, List<Conditional> functions) implements EntityFunction {
        public static final MapCodec<Alternatives> MAP_CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                EntityFunction.CODEC.optionalFieldOf("fallback").forGetter(Alternatives::fallback),
                                Conditional.DIRECT_CODEC.listOf().fieldOf("functions").forGetter(Alternatives::functions)
                        )
                        .apply(instance, Alternatives::new)
        );

        @Override
        public Entity apply(Entity entity, LootContext context) {
            // Order matters: given entry A with a condition and entry B with none, B runs only
            // when A's condition fails, and any entry after B is never reached because a missing
            // condition always matches.
            for (Conditional conditional : this.functions) {
                if (conditional.matches(context)) {
                    return conditional.function().apply(entity, context);
                }
            }
            return this.fallback.map(function -> function.apply(entity, context)).orElse(entity);
        }

        @Override
        public void validate(ValidationContext context) {
            // Each Conditional validates its own function and condition, so this reaches every
            // nested function.
            this.fallback.ifPresent(function -> function.validate(context));
            this.functions.forEach(function -> function.validate(context));
        }

        @Override
        public MapCodec<? extends EntityFunction> codec() {
            return MAP_CODEC;
        }
    }


    private EntityFunctions() {

    }
}
