/*
 * Periodically tries to start a raid near a random player, acting as a custom spawner ticked by
 * the server level. A countdown in nextTick limits attempts to about one per 12000–13199 ticks.
 * Each attempt must pass day, chance, player, position, loaded-chunk and biome checks. A raid type
 * is then taken from the conspiracy tag if it treats the chosen spot as a village, and the mod's
 * raid tracker creates or extends the raid; the method returns 1 only when that succeeds.
 */
package com.dalnoza.raidscraft.raid.level;

import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.Raids;
import com.dalnoza.raidscraft.raid.RaidsHelper;
import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.tags.BiomeTags;
import com.dalnoza.raidscraft.tags.RaidTypeTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public class RaidSpawner implements CustomSpawner {
    private int nextTick;

    @Override
    public int tick(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies) {
        Raids raids = RaidsHelper.get(level).orElse(null);
        if (raids == null) return 0;
        if (!spawnEnemies) return 0;
        if (level.getGameRules().getBoolean(GameRules.RULE_DISABLE_RAIDS)) return 0;
        this.nextTick--;
        if (this.nextTick > 0) return 0;
        RandomSource random = level.getRandom();
        // The cooldown is reset before the day and chance checks, so a failed roll still waits the
        // full interval. Starting from 0, the first call reaches -1 and resets to 11999–13198.
        this.nextTick += 12000 + random.nextInt(1200);
        long day = level.getDayTime() / 24000L;
        // Attempts happen only from day 5 on (day time 120000 or more) and only in daytime.
        if (day < 5L || !level.isDay()) return 0;
        // Even then, only one attempt in five goes ahead.
        if (random.nextInt(5) != 0) return 0;
        int playerCount = level.players().size();
        if (playerCount < 1) return 0;
        ServerPlayer player = level.players().get(random.nextInt(playerCount));
        if (player.isSpectator()) return 0;
        BlockPos.MutableBlockPos pos = player.blockPosition().mutable();
        // Skips a player already inside a raid, whether the level's own raid tracking or
        // RaidsHelper reports it.
        if (level.isRaided(pos) || RaidsHelper.isRaided(level, pos)) return 0;
        // The offset is 24–47 blocks per axis with a random sign, so 10 and negative gives -34.
        // The heightmap call then lifts the point to the surface.
        int x = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        int z = (24 + random.nextInt(24)) * (random.nextBoolean() ? -1 : 1);
        pos = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos
                .mutable()
                .move(x, 0, z)
        ).mutable();
        // Requires the 21 by 21 block square around the spot to be loaded.
        if (!level.hasChunksAt(pos.getX() - 10, pos.getZ() - 10, pos.getX() + 10, pos.getZ() + 10)) return 0;
        Holder<Biome> biome = level.getBiome(pos);
        if (biome.is(BiomeTags.WITHOUT_RAIDS)) return 0;
        HolderSet<RaidType> holderSet = level.registryAccess().lookupOrThrow(Registries.RAID_TYPE).getOrThrow(RaidTypeTags.CONSPIRACY);
        if (holderSet.size() == 0) return 0;
        final BlockPos finalPos = pos;
        // Any raid type that counts the spot as a village when passed 2 is picked.
        Holder<RaidType> raidType = holderSet.stream().filter(holder -> holder.value().isVillage(level, finalPos, 2)).findAny().orElse(null);
        if (raidType == null) return 0;
        return raids.createOrExtendRaid(level, raidType, finalPos, player).isPresent() ? 1 : 0;
    }
}
