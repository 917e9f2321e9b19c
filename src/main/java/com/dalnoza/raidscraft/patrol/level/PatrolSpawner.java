/*
 * Counts down a timer on each tick call and, when it runs out, tries to spawn one patrol on the
 * surface 24 to 47 blocks from a random player on each axis. Checks run in order: enemy spawning
 * and the patrol game rule, then the timer, then day number, daylight and a 1-in-5 roll, then
 * loaded chunks, biome and a spawnable patrol type that matches the spot. Members are placed one
 * after another from that spot. Every patrolling mob near it without a target is then sent toward
 * one shared far point, and the number of members spawned is returned.
 */
package com.dalnoza.raidscraft.patrol.level;

import com.dalnoza.raidscraft.patrol.PatrolType;
import com.dalnoza.raidscraft.patrol.PatrollerHelper;
import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.tags.BiomeTags;
import com.dalnoza.raidscraft.tags.PatrolTypeTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Periodically tries to spawn a patrol of a spawnable patrol type near a random player.
 */
public class PatrolSpawner implements CustomSpawner {
    /**
     * Calls left before the next attempt. It starts at 0, so the first call that passes the two
     * checks above already attempts, and it only counts down while those checks pass.
     */
    private int nextTick;

    @Override
    public int tick(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies) {
        if (!spawnEnemies) return 0;
        if (!level.getGameRules().getBoolean(GameRules.RULE_DO_PATROL_SPAWNING)) return 0;
        this.nextTick--;
        if (this.nextTick > 0) return 0;
        RandomSource random = level.getRandom();
        // The delay is added to a counter that may be negative rather than assigned to it, and it
        // is set before the day, roll and location checks, so a failed attempt still waits 12000
        // to 13199 more calls.
        this.nextTick += 12000 + random.nextInt(1200);
        // Patrols need day 5 or later, daytime, and a 1-in-5 roll.
        long day = level.getDayTime() / 24000L;
        if (day < 5L || !level.isDay()) return 0;
        if (random.nextInt(5) != 0) return 0;
        int playerCount = level.players().size();
        if (playerCount < 1) return 0;
        ServerPlayer player = level.players().get(random.nextInt(playerCount));
        if (player.isSpectator()) return 0;
        // Each axis is offset 24 to 47 blocks with a random sign.
        int x = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        int z = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        // Only the horizontal offset counts: the height becomes that of the top motion-blocking
        // block in that column, leaves not counted.
        BlockPos pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.blockPosition().offset(x, 0, z));
        // The 21-by-21 block area around the spot must be loaded before the biome is read or
        // anything is spawned there.
        if (!level.hasChunksAt(pos.getX() - 10, pos.getZ() - 10, pos.getX() + 10, pos.getZ() + 10)) return 0;
        if (level.getBiome(pos).is(BiomeTags.WITHOUT_RAIDS)) return 0;
        // With several matching types, the pick follows the tag's stream order, not the random
        // source.
        Holder<PatrolType> patrolType = level.registryAccess().lookupOrThrow(Registries.PATROL_TYPE).getOrThrow(PatrolTypeTags.SPAWNABLE).stream()
                .filter(holder -> holder.value().matches(level, pos.getX(), pos.getY(), pos.getZ()))
                .findAny().orElse(null);
        if (patrolType == null) return 0;
        // The first member is the leader; harder difficulties bring more members.
        int size = (int) Math.ceil(level.getCurrentDifficultyAt(pos).getEffectiveDifficulty()) + 1;
        int spawned = 0;
        BlockPos memberPos = pos;
        for (int i = 0; i < size; i++) {
            // Only the first attempt is the leader. A failed leader stops the loop with nothing
            // spawned, while a failed follower is skipped and the next one is still tried.
            if (patrolType.value().spawnPatrolMember(level, memberPos, random, i == 0)) {
                spawned++;
            } else if (i == 0) {
                break;
            }
            // Each next spot is -4 to 4 blocks from the previous one on each axis, not from the
            // first spot, and is dropped to the surface again.
            memberPos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, memberPos.offset(random.nextInt(5) - random.nextInt(5), 0, random.nextInt(5) - random.nextInt(5)));
        }
        // Members spawn with no patrol target, so the whole patrol is sent toward one far point.
        BlockPos target = pos.offset(-500 + random.nextInt(1000), 0, -500 + random.nextInt(1000));
        // Any patrolling mob without a target within 16 blocks of the first spot is picked, which
        // can include patrollers that were already there.
        level.getEntitiesOfClass(Mob.class, new AABB(pos).inflate(16.0), mob -> PatrollerHelper.isPatrolling(mob) && !PatrollerHelper.hasPatrolTarget(mob))
                .forEach(mob -> PatrollerHelper.setPatrolTarget(mob, target));
        return spawned;
    }
}
