package com.dalnoza.raidscraft.patrol;

import com.dalnoza.raidscraft.datamap.DataMaps;
import com.dalnoza.raidscraft.raid.RaidType;
import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.advancements.critereon.LocationPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.EventHooks;

/**
 * Content type describing a patrol that can be spawned.
 * @param entities Entity types that this patrol can spawn.
 * @param banner Banner of the patrol.
 * @param raids Raid types linked to this patrol.
 * @param predicate Optional check to filter where the patrol can start.
 */
public record PatrolType(
        HolderSet<EntityType<?>> entities,
        ItemStack banner,
        HolderSet<RaidType> raids,
        Optional<LocationPredicate> predicate
) {
    /**
     * The "predicate" field may be left out of the data file. "entities" and "raids" are required
     * registry holder lists.
     */
    public static final Codec<PatrolType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RegistryCodecs.homogeneousList(Registries.ENTITY_TYPE).fieldOf("entities").forGetter(PatrolType::entities),
            ItemStack.CODEC.fieldOf("banner").forGetter(PatrolType::banner),
            RegistryCodecs.homogeneousList(com.dalnoza.raidscraft.registries.Registries.RAID_TYPE).fieldOf("raids").forGetter(PatrolType::raids),
            LocationPredicate.CODEC.optionalFieldOf("predicate").forGetter(PatrolType::predicate)
    ).apply(instance, PatrolType::new));

    /** Check for patrollers. */
    private static boolean checkPatrollingMonsterSpawnRules(EntityType<?> entityType, ServerLevel level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Only block light counts, at most 8, so sky light never stops a patrol. The difficulty
        // and floor checks still apply.
        return level.getBrightness(LightLayer.BLOCK, pos) <= 8 && checkAnyLightMonsterSpawnRules(entityType, level, spawnType, pos, random);
    }
    /**
     * Peaceful difficulty rejects every patroller, whatever the light level.
     */
    private static boolean checkAnyLightMonsterSpawnRules(EntityType<?> entityType, ServerLevel level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return
            level.getDifficulty() != Difficulty.PEACEFUL
            && checkMobSpawnRules(entityType, level, spawnType, pos, random);
    }
    /**
     * Spawner spawns skip the floor check. Any other spawn type needs the block below to accept
     * this entity type.
     */
    private static boolean checkMobSpawnRules(EntityType<?> entityType, ServerLevel level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockPos down = pos.below();
        return spawnType == MobSpawnType.SPAWNER || level.getBlockState(down).isValidSpawn(level, down, entityType);
    }

    /**
     * Check filter.
     * @param level Current level.
     * @param x X coordinate.
     * @param y Y coordinate.
     * @param z Z coordinate.
     * @return Whether the patrol can start in the given location.
     */
    public boolean matches(ServerLevel level, double x, double y, double z) {
        // With no predicate, a patrol can start anywhere.
        return predicate.map(predicate -> predicate.matches(level, x, y, z)).orElse(true);
    }

    /**
     * Spawns a patrol member.
     * @param level Current level.
     * @param pos Spawn position.
     * @param random Random source to choose entities.
     * @param leader Whether to spawn a leader instead.
     * @return Whether the patroller successfully spawned.
     */
    public boolean spawnPatrolMember(ServerLevel level, BlockPos pos, RandomSource random, boolean leader) {
        // The block state is read once and shared by every candidate entity type.
        BlockState blockstate = level.getBlockState(pos);
        // For a leader, types with no config entry are dropped. If every type is filtered out, the
        // random pick is empty and the method returns false.
        HolderSet<EntityType<?>> filteredSet = HolderSet.direct(
                entities
                    .stream()
                    // If spawning a leader, filter entity types that are suitable leaders.
                    .filter(entityType -> !leader || Optional.ofNullable(entityType.getData(DataMaps.PATROLLER_CONFIG)).map(PatrollerConfig::canBeLeader).orElse(false))
                    // Filter entity types that can spawn in the given position.
                    .filter(entityType -> NaturalSpawner.isValidEmptySpawnBlock(level, pos, blockstate, blockstate.getFluidState(), entityType.value()))
                    // Filter entity types that match spawning rules.
                    .filter(entityType -> checkPatrollingMonsterSpawnRules(entityType.value(), level, MobSpawnType.PATROL, pos, random))
                    // Collect
                    .collect(ImmutableList.toImmutableList())
        );
        // Spawn random entity from filtered list.
        return filteredSet.getRandomElement(random).map(entityType -> {
            // create can return null, and then nothing is spawned and false is returned.
            Entity entity = entityType.value().create(level);
            if (entity != null) {
                // The flags are written before finalizing and adding the entity. The leader flag
                // is only ever set to true here, never cleared.
                PatrollerHelper.update(entity, patroller -> {
                    // Update leader flag.
                    if (leader)
                        patroller.setLeader(true);
                    // Force patrolling.
                    patroller.setPatrolling(true);
                });
                // The entity is placed at the block's corner coordinates, not its centre.
                entity.setPos(pos.getX(), pos.getY(), pos.getZ());
                // Only mobs get spawn finalization, with the PATROL spawn type and no group data.
                if (entity instanceof Mob mob) {
                    EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), MobSpawnType.PATROL, null);
                    // The leader wears the patrol's banner, as a wave leader wears the raid's.
                    if (leader) {
                        mob.setItemSlot(EquipmentSlot.HEAD, banner.copy());
                        mob.setDropChance(EquipmentSlot.HEAD, 2.0F);
                    }
                }
                // Any passengers are added along with the entity.
                level.addFreshEntityWithPassengers(entity);
            }
            return entity != null;
        }).orElse(false);
    }

}
