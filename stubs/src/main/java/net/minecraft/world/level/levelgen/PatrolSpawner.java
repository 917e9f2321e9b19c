// Stand-in for Minecraft's own patrol spawner (the host cannot be had here), in plain form: a pillager patrol near a player now and then.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.neoforged.neoforge.event.EventHooks;

public class PatrolSpawner implements CustomSpawner {
    private int nextTick;

    /** From day 5, in daytime, every 12000-13199 ticks: a leader and one member per difficulty step, 24-47 blocks from a random player, away from villages. */
    @Override
    public int tick(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies) {
        if (!spawnEnemies || !level.getGameRules().getBoolean(GameRules.RULE_DO_PATROL_SPAWNING)) return 0;
        if (--nextTick > 0) return 0;
        RandomSource random = level.getRandom();
        nextTick = 12000 + random.nextInt(1200);
        if (level.getDayTime() / 24000L < 5L || !level.isDay() || level.players().isEmpty()) return 0;
        ServerPlayer player = level.players().get(random.nextInt(level.players().size()));
        if (player.isSpectator()) return 0;
        int dx = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        int dz = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        BlockPos pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.blockPosition().offset(dx, 0, dz));
        if (level.isCloseToVillage(pos, 2)) return 0;
        int count = 1 + level.getCurrentDifficultyAt(pos).getDifficulty().getId();
        for (int i = 0; i < count; i++) {
            PatrollingMonster mob = EntityType.PILLAGER.create(level);
            if (mob == null) return i;
            mob.setPos(pos.getX() + 0.5 + i, pos.getY(), pos.getZ() + 0.5);
            if (i == 0) mob.setPatrolLeader(true);
            mob.findPatrolTarget();
            EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), MobSpawnType.PATROL, null);
            level.addFreshEntityWithPassengers(mob);
        }
        System.out.println("[vanilla patrol] " + count + " pillagers at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
        return count;
    }
}
