/*
 * Runs one raid against a village: it keeps the raiders of each wave, one leader per wave, a boss
 * bar, and the wave, cooldown and timer counters. MAP_CODEC saves and restores these. The server
 * calls tick on every tick. While the raid is ONGOING, tick checks that the centre chunk is loaded
 * and still counts as a village, counts down a 300-tick cooldown while it looks for a spawn point,
 * and spawns waves through spawnGroup. Once no waves remain and no raiders are alive, it declares
 * victory after 40 more ticks. After the raid is over, tick shows the result for 600 ticks and
 * then stops the raid. Raiders enter through joinRaid and addWaveMob, which add their health to
 * totalHealth, and leave through removeFromRaid, which can subtract it; updateBossbar shows living
 * health as a fraction of that total.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.attachments.Attachments;
import com.dalnoza.raidscraft.event.raid.RaidEventHooks;
import com.dalnoza.raidscraft.patrol.PatrollerHelper;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

import org.jetbrains.annotations.Nullable;

public class Raid {
    public static final int VALID_RAID_RADIUS = 96;
    /**
     * Encodes fifteen scalar fields, and wave_spawn_pos may be absent. The wave-to-raider and
     * wave-to-leader maps are not encoded, so a decoded raid starts with both maps empty. Its boss
     * bar is rebuilt from the type.
     */
    public static final MapCodec<Raid> MAP_CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            RaidType.CODEC.fieldOf("type").forGetter(raid -> raid.type),
                            Codec.INT.fieldOf("num_groups").forGetter(raid -> raid.numGroups),
                            UUIDUtil.CODEC_SET.fieldOf("heroes_of_the_village").forGetter(raid -> raid.heroesOfTheVillage),
                            Codec.INT.fieldOf("celebration_ticks").forGetter(raid -> raid.celebrationTicks),
                            Codec.INT.fieldOf("groups_spawned").forGetter(raid -> raid.groupsSpawned),
                            Codec.INT.fieldOf("ticks_active").forGetter(raid -> raid.ticksActive),
                            Codec.INT.fieldOf("raid_cooldown_ticks").forGetter(raid -> raid.raidCooldownTicks),
                            Codec.INT.fieldOf("raid_omen_level").forGetter(raid -> raid.raidOmenLevel),
                            Codec.FLOAT.fieldOf("total_health").forGetter(raid -> raid.totalHealth),
                            Codec.BOOL.fieldOf("active").forGetter(raid -> raid.active),
                            Codec.BOOL.fieldOf("started").forGetter(raid -> raid.started),
                            RaidStatus.CODEC.fieldOf("status").forGetter(raid -> raid.status),
                            BlockPos.CODEC.optionalFieldOf("wave_spawn_pos").forGetter(raid -> raid.waveSpawnPos),
                            BlockPos.CODEC.fieldOf("center").forGetter(raid -> raid.center),
                            Codec.INT.fieldOf("post_raid_ticks").forGetter(raid -> raid.postRaidTicks)
                    )
                    .apply(
                            instance,
                            (type,
                             numGroups,
                             heroesOfTheVillage,
                             celebrationTicks,
                             groupsSpawned,
                             ticksActive,
                             raidCooldownTicks,
                             raidOmenLevel,
                             totalHealth,
                             active,
                             started,
                             status,
                             waveSpawnPos,
                             center,
                             postRaidTicks) -> new Raid(
                                    type,
                                    numGroups,
                                    heroesOfTheVillage,
                                    celebrationTicks,
                                    groupsSpawned,
                                    ticksActive,
                                    raidCooldownTicks,
                                    raidOmenLevel,
                                    totalHealth,
                                    active,
                                    started,
                                    status,
                                    waveSpawnPos,
                                    center,
                                    postRaidTicks
                            )
                    )
    );
    /**
     * Used only to pick the sound seed in playSound; spawn positions draw from the level's own
     * random source.
     */
    private final RandomSource random = RandomSource.create();
    private final Holder<RaidType> type;
    /**
     * Maps each wave number to its leader. setLeader fills it, removeLeader clears it, and stop
     * turns every remaining leader into a patrol leader.
     */
    private final Map<Integer, Mob> groupToLeaderMap = Maps.newHashMap();
    /**
     * Maps each wave number to the mobs still counted in that wave. The sum of the set sizes is
     * the raiders-alive count that drives wave spawning and victory.
     */
    private final Map<Integer, Set<Mob>> groupRaiderMap = Maps.newHashMap();
    private final ServerBossEvent raidEvent;
    /**
     * Number of regular waves, fixed at creation from the difficulty. A bonus wave, when there is
     * one, is wave numGroups + 1.
     */
    private final int numGroups;
    /**
     * UUIDs of the entities rewarded on victory; adding the same UUID twice keeps only one entry.
     */
    private final Set<UUID> heroesOfTheVillage = Sets.newHashSet();
    private BlockPos center;
    /**
     * Spawn point cached during the cooldown for the next wave. spawnGroup empties it after every
     * wave, so each cooldown searches again.
     */
    private Optional<BlockPos> waveSpawnPos;
    private Raid.RaidStatus status;
    private boolean started;
    private boolean active;
    /**
     * Summed health of raiders added with a health update since the current wave began. It is the
     * denominator of the boss bar fraction.
     */
    private float totalHealth;
    /**
     * absorbRaidOmen keeps this between 0 and 4, but setRaidOmenLevel stores any value. A level
     * above 1 adds the bonus wave.
     */
    private int raidOmenLevel;
    /**
     * Counts down from 300 to 0 between waves; a wave can spawn only when it is exactly 0.
     */
    private int raidCooldownTicks;
    private int ticksActive;
    private int groupsSpawned;
    private int postRaidTicks;
    private int celebrationTicks;

    /**
     * Used only by MAP_CODEC to restore saved state. The boss bar is created fresh, so its
     * progress and name stay at defaults until tick or updateBossbar sets them.
     */
    private Raid(
            Holder<RaidType> pType,
            int pNumGroups,
            Set<UUID> pHeroesOfTheVillage,
            int pCelebrationTicks,
            int pGroupsSpawned,
            int pTicksActive,
            int pRaidCooldownTicks,
            int pRaidOmenLevel,
            float pTotalHealth,
            boolean pActive,
            boolean pStarted,
            Raid.RaidStatus pStatus,
            Optional<BlockPos> pWaveSpawnPos,
            BlockPos pCenter,
            int pPostRaidTicks
    ) {
        this.type = pType;
        this.raidEvent = pType.value().makeBossEvent();
        this.numGroups = pNumGroups;
        this.heroesOfTheVillage.addAll(pHeroesOfTheVillage);
        this.celebrationTicks = pCelebrationTicks;
        this.groupsSpawned = pGroupsSpawned;
        this.ticksActive = pTicksActive;
        this.raidCooldownTicks = pRaidCooldownTicks;
        this.raidOmenLevel = pRaidOmenLevel;
        this.totalHealth = pTotalHealth;
        this.active = pActive;
        this.started = pStarted;
        this.status = pStatus;
        this.waveSpawnPos = pWaveSpawnPos;
        this.center = pCenter;
        this.postRaidTicks = pPostRaidTicks;
    }

    /**
     * Starts a new raid with an empty boss bar, a full 300-tick cooldown before the first wave,
     * and omen level 0 until absorbRaidOmen raises it.
     */
    public Raid(Holder<RaidType> pType, Difficulty pDifficulty, BlockPos pCenter) {
        this.type = pType;
        this.raidEvent = pType.value().makeBossEvent();
        this.raidEvent.setProgress(0.0F);
        this.numGroups = pType.value().waves().calculate(pDifficulty);
        this.center = pCenter;
        this.waveSpawnPos = Optional.empty();
        this.status = Raid.RaidStatus.ONGOING;
        this.active = true;
        this.raidCooldownTicks = 300;
    }

    private boolean isVillage(ServerLevel pServerLevel) {
        return this.isVillage(pServerLevel, this.center);
    }

    /**
     * Leaves the centre unchanged when the type finds no nearby village section.
     */
    private void moveRaidCenterToNearbyVillageSection(ServerLevel pServerLevel) {
        this.type.value().findNearbyVillageSectionPos(pServerLevel, this.center).ifPresent(this::setCenter);
    }

    /**
     * The hook runs before the status changes, so listeners still see the raid as ONGOING.
     */
    private void loss(ServerLevel pServerLevel) {
        RaidEventHooks.onRaidLoss(pServerLevel, this);
        this.status = Raid.RaidStatus.LOSS;
    }

    /**
     * Heroes whose entity cannot be found in this level, and heroes in spectator mode, get
     * nothing. Rewards go to any entity, but the win stat and trigger go only to players.
     */
    private void victory(ServerLevel pServerLevel) {
        RaidEventHooks.onRaidVictory(pServerLevel, this);
        this.status = Raid.RaidStatus.VICTORY;

        for (UUID uuid : this.heroesOfTheVillage) {
            Entity entity = pServerLevel.getEntity(uuid);
            if (entity != null && !entity.isSpectator()) {
                this.grantRewards(pServerLevel, entity);
                if (entity instanceof ServerPlayer player) {
                    player.awardStat(Stats.RAID_WIN);
                    CriteriaTriggers.RAID_WIN.trigger(player);
                }
            }
        }
    }

    private void grantRewards(ServerLevel pServerLevel, Entity pEntity) {
        // Grants nothing when the type has no rewards; the current omen level is passed to the
        // reward.
        this.type.value().rewards().ifPresent(reward -> reward.grant(pServerLevel, this.raidOmenLevel, pEntity));
    }

    private Component getRaidRaidersRemainingComponent(int pRemaining) {
        // Copies the type's display name before appending, so the shared name component itself is
        // not modified.
        return this.type
                .value()
                .display()
                .name()
                .copy()
                .append(" - ")
                .append(Component.translatable("event.minecraft.raid.raiders_remaining", pRemaining));
    }

    /**
     * Sends one sound packet per player, all with the same seed. Only players within 64 horizontal
     * blocks of the spawn point, or players already on the boss bar, receive it. The sound is
     * chosen by groupsSpawned; tick calls this after spawnGroup, so the value is the number of the
     * wave just spawned.
     */
    private void playSound(ServerLevel pServerLevel, BlockPos pPos) {
        Collection<ServerPlayer> bossBarPlayers = this.raidEvent.getPlayers();
        long seed = this.random.nextLong();

        for (ServerPlayer player : pServerLevel.players()) {
            Vec3 playerPos = player.position();
            Vec3 spawnPos = Vec3.atCenterOf(pPos);
            // Horizontal distance only. The sound is placed 13 blocks from the player toward the
            // spawn point, so its direction is heard without its distance. For example, a player
            // at x=0, z=0 and a point at x=30, z=40 give distance = 50 and a sound at x=7.8,
            // z=10.4.
            double distance = Math.sqrt((spawnPos.x - playerPos.x) * (spawnPos.x - playerPos.x) + (spawnPos.z - playerPos.z) * (spawnPos.z - playerPos.z));
            double soundX = playerPos.x + 13.0 / distance * (spawnPos.x - playerPos.x);
            double soundZ = playerPos.z + 13.0 / distance * (spawnPos.z - playerPos.z);
            // A player on the boss bar hears the sound even when farther than 64 blocks away;
            // anyone else beyond that range gets no packet.
            if (distance <= 64.0 || bossBarPlayers.contains(player)) {
                player.connection
                        .send(
                                new ClientboundSoundPacket(
                                        this.type.value().getSound(this.groupsSpawned),
                                        SoundSource.NEUTRAL,
                                        soundX,
                                        player.getY(),
                                        soundZ,
                                        64.0F,
                                        1.0F,
                                        seed
                                )
                        );
            }
        }
    }

    /**
     * Spawns wave groupsSpawned + 1; for example, after two waves it spawns wave 3. Each raider
     * type contributes getNumSpawns(wave) mobs. The first mob that can lead becomes the leader, so
     * a wave has at most one. Each mob then goes through joinRaid with a spawn point, which places
     * it and adds it to the world.
     */
    private void spawnGroup(ServerLevel pServerLevel, BlockPos pPos) {
        boolean leaderChosen = false;
        int wave = this.groupsSpawned + 1;
        // Resets the total because tick only spawns when no raiders are alive, so the bar then
        // measures this wave alone.
        this.totalHealth = 0.0F;
        RaidType raidType = this.type.value();

        for (Holder<RaiderType> holder : raidType.raiderTypes()) {
            int spawns = holder.value().getNumSpawns(wave);

            for (int k = 0; k < spawns; k++) {
                Mob entity = holder.value().create(pServerLevel);
                if (entity == null) {
                    // Ends only this raider type's loop; the remaining types still spawn.
                    break;
                }

                RaiderHelper.setRaiderType(entity, holder);
                if (!leaderChosen && RaiderHelper.canBeLeader(entity)) {
                    RaiderHelper.setLeader(entity, true);
                    this.setLeader(wave, entity);
                    leaderChosen = true;
                }

                this.joinRaid(pServerLevel, wave, entity, pPos, true);
            }
        }

        this.waveSpawnPos = Optional.empty();
        // Incremented after the mobs join, so joinRaid and applyRaidBuffs see the new wave number
        // rather than this counter.
        this.groupsSpawned++;
        this.updateBossbar();
        this.setDirty(pServerLevel);
    }

    /**
     * Same as the four-argument form with the health update on, so the mob's health counts toward
     * totalHealth.
     */
    private boolean addWaveMob(ServerLevel pServerLevel, int pWave, Mob pMob) {
        return this.addWaveMob(pServerLevel, pWave, pMob, true);
    }

    /**
     * The cooldown must be exactly 0 and no raiders may be alive. With numGroups 3 and omen level
     * 2, waves 1 to 3 pass the first test. After the third wave, isFinalWave and hasBonusWave
     * admit a fourth. After that, groupsSpawned is 4 and neither test holds.
     */
    private boolean shouldSpawnGroup() {
        return this.raidCooldownTicks == 0
                && (this.groupsSpawned < this.numGroups || this.shouldSpawnBonusGroup())
                && this.getTotalRaidersAlive() == 0;
    }

    private boolean shouldSpawnBonusGroup() {
        return this.isFinalWave() && this.getTotalRaidersAlive() == 0 && this.hasBonusWave();
    }

    /**
     * Syncs the boss bar audience with the players for whom isValidPlayer holds. The current
     * audience is copied first, so removing players does not change the collection being looped
     * over.
     */
    private void updatePlayers(ServerLevel pServerLevel) {
        Set<ServerPlayer> set = Sets.newHashSet(this.raidEvent.getPlayers());
        List<ServerPlayer> list = pServerLevel.getPlayers(this::isValidPlayer);

        for (ServerPlayer player : list) {
            if (!set.contains(player)) {
                this.raidEvent.addPlayer(player);
            }
        }

        for (ServerPlayer player : set) {
            if (!list.contains(player)) {
                this.raidEvent.removePlayer(player);
            }
        }
    }

    /**
     * Removals are gathered first and applied afterwards, because removeFromRaid changes the sets
     * being iterated. A raider is dropped if it was removed, changed dimension, or is 112 blocks
     * or more from the centre (12544 = 112²). Raiders older than 600 ticks are also dropped if the
     * level no longer finds them by UUID, or after 30 idle checks outside the village.
     */
    private void updateRaiders(ServerLevel pServerLevel) {
        Iterator<Set<Mob>> iterator = this.groupRaiderMap.values().iterator();
        Set<Mob> toRemove = Sets.newHashSet();

        while (iterator.hasNext()) {
            Set<Mob> raiders = iterator.next();

            for (Mob entity : raiders) {
                BlockPos blockPos = entity.blockPosition();
                // A mutable copy of the raider data. The increment below changes this copy, then
                // RaiderHelper.update writes the new count back to the mob.
                Raider.Mutable raider = RaiderHelper.get(entity).toMutable();
                if (entity.isRemoved()
                        || entity.level().dimension() != pServerLevel.dimension()
                        || this.center.distSqr(blockPos) >= 12544.0) {
                    toRemove.add(entity);
                } else {
                    if (entity.tickCount > 600) {
                        if (pServerLevel.getEntity(entity.getUUID()) == null) {
                            toRemove.add(entity);
                        }

                        // Counts only while the mob stands outside the village and has had no
                        // action for more than 2400 ticks. tick runs this check every 20 ticks, so
                        // 30 counts span about 600 ticks.
                        if (!this.isVillage(pServerLevel, blockPos) && entity.getNoActionTime() > 2400) {
                            raider.setTicksOutsideRaid(raider.getTicksOutsideRaid() + 1);
                            RaiderHelper.update(entity, mutable -> mutable.setTicksOutsideRaid(raider.getTicksOutsideRaid()));
                        }

                        if (raider.getTicksOutsideRaid() >= 30) {
                            toRemove.add(entity);
                        }
                    }
                }
            }
        }

        for (Mob entity : toRemove) {
            this.removeFromRaid(pServerLevel, entity, true);
        }
    }

    /**
     * A player belongs on the bar only while alive and while the raid found at their position in
     * their own level is this exact instance.
     */
    private boolean isValidPlayer(ServerPlayer pPlayer) {
        BlockPos blockPos = pPlayer.blockPosition();
        return pPlayer.isAlive()
                && RaidsHelper.get(pPlayer.serverLevel())
                .flatMap(raids -> raids.getRaidAt(blockPos))
                .map(raid -> raid == this)
                .orElse(false);
    }

    /**
     * Makes three attempts of one try each at the same ring, and returns empty if every attempt
     * fails.
     */
    private Optional<BlockPos> getValidSpawnPos(ServerLevel pServerLevel, int pSpawnOffsetMultiplier) {
        for (int i = 0; i < 3; i++) {
            BlockPos blockPos = this.findRandomSpawnPos(pServerLevel, pSpawnOffsetMultiplier, 1);
            if (blockPos != null) {
                return Optional.of(blockPos);
            }
        }

        return Optional.empty();
    }

    /**
     * Returns its own new MutableBlockPos, so callers receive a position no other call will
     * change. Y comes from the WORLD_SURFACE heightmap. A point qualifies when all of the
     * following hold: it is outside the village, or the multiplier is 2 or more. The chunks 10
     * blocks around it are loaded. It is entity-ticking. It passes the ravager placement check, or
     * it is air above snow.
     */
    @Nullable
    private BlockPos findRandomSpawnPos(ServerLevel pServerLevel, int pSpawnMultiplier, int pTry) {
        // The multiplier picks the ring radius 32 * ring around the centre: 0 gives 64 blocks, 1
        // gives 32, 2 gives 0 (the centre itself), and each axis adds 0 to 4 blocks of jitter.
        // Values above 2 make ring negative, which flips the point to the opposite side; tick
        // passes up to 5, so 4 gives ring = -2, 64 blocks the other way.
        int ring = pSpawnMultiplier == 0 ? 2 : 2 - pSpawnMultiplier;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        SpawnPlacementType placementType = SpawnPlacements.getPlacementType(EntityType.RAVAGER);

        for (int j = 0; j < pTry; j++) {
            float angle = pServerLevel.getRandom().nextFloat() * (float) (Math.PI * 2);
            int x = this.center.getX() + Mth.floor(Mth.cos(angle) * 32.0F * ring) + pServerLevel.getRandom().nextInt(5);
            int z = this.center.getZ() + Mth.floor(Mth.sin(angle) * 32.0F * ring) + pServerLevel.getRandom().nextInt(5);
            int y = pServerLevel.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
            mutablePos.set(x, y, z);
            if ((!this.isVillage(pServerLevel, mutablePos) || pSpawnMultiplier >= 2)
                    && pServerLevel.hasChunksAt(
                    mutablePos.getX() - 10,
                    mutablePos.getZ() - 10,
                    mutablePos.getX() + 10,
                    mutablePos.getZ() + 10
            )
                    && pServerLevel.isPositionEntityTicking(mutablePos)
                    && (
                    placementType.isSpawnPositionOk(pServerLevel, mutablePos, EntityType.RAVAGER)
                            || pServerLevel.getBlockState(mutablePos.below()).is(Blocks.SNOW)
                            && pServerLevel.getBlockState(mutablePos).isAir()
            )) {
                return mutablePos;
            }
        }

        return null;
    }

    /**
     * With a bonus wave, waves remain until groupsSpawned exceeds numGroups. Without one, they
     * remain until it equals numGroups.
     */
    private boolean hasMoreWaves() {
        return this.hasBonusWave() ? !this.hasSpawnedBonusWave() : !this.isFinalWave();
    }

    private boolean hasSpawnedBonusWave() {
        return this.getGroupsSpawned() > this.numGroups;
    }

    /**
     * The id comes from the level's saved raid data; joinRaid does nothing when this is empty.
     */
    private OptionalInt getId(ServerLevel pServerLevel) {
        return RaidsHelper.getId(pServerLevel, this);
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * Adds the current health of every mob in every wave. updateBossbar divides this by
     * totalHealth.
     */
    public float getHealthOfLivingRaiders() {
        float health = 0.0F;

        for (Set<Mob> set : this.groupRaiderMap.values()) {
            for (Entity entity : set) {
                if (entity instanceof LivingEntity livingEntity) {
                    health += livingEntity.getHealth();
                }
            }
        }

        return health;
    }

    public boolean isOver() {
        return this.isVictory() || this.isLoss();
    }

    /**
     * True only after the first wave, once all raiders are gone and the cooldown is still running.
     */
    public boolean isBetweenWaves() {
        return this.hasFirstWaveSpawned() && this.getTotalRaidersAlive() == 0 && this.raidCooldownTicks > 0;
    }

    public boolean hasFirstWaveSpawned() {
        return this.groupsSpawned > 0;
    }

    public boolean isStopped() {
        return this.status == Raid.RaidStatus.STOPPED;
    }

    public boolean isVictory() {
        return this.status == Raid.RaidStatus.VICTORY;
    }

    public boolean isLoss() {
        return this.status == Raid.RaidStatus.LOSS;
    }

    public boolean isActive() {
        return this.active;
    }

    public int getGroupsSpawned() {
        return this.groupsSpawned;
    }

    private boolean hasBonusWave() {
        return this.raidOmenLevel > 1;
    }

    private int getNumGroups() {
        return this.numGroups;
    }

    private boolean isFinalWave() {
        return this.getGroupsSpawned() == this.numGroups;
    }

    public int getMaxRaidOmenLevel() {
        return 4;
    }

    public int getRaidOmenLevel() {
        return this.raidOmenLevel;
    }

    public void setRaidOmenLevel(int pLevel) {
        this.raidOmenLevel = pLevel;
    }

    /**
     * Adds the player's omen level plus one, capped at 4. For example, a current level of 1 and a
     * player omen level of 2 give 1 + 3 = 4. Returns false and changes nothing when the player has
     * no omen. The trigger stat and criterion fire only before the first wave.
     */
    public boolean absorbRaidOmen(ServerPlayer pPlayer) {
        RaidOmen omen = RaidOmen.get(pPlayer);
        if (omen == RaidOmen.EMPTY) {
            return false;
        } else {
            int level = RaidOmen.getLevel(pPlayer);
            this.raidOmenLevel += level + 1;
            this.raidOmenLevel = Mth.clamp(this.raidOmenLevel, 0, this.getMaxRaidOmenLevel());
            if (!this.hasFirstWaveSpawned()) {
                pPlayer.awardStat(Stats.RAID_TRIGGER);
                CriteriaTriggers.RAID_OMEN.trigger(pPlayer);
            }

            return true;
        }
    }

    /**
     * The hook runs first. The raider data is taken off every tracked mob, but the maps themselves
     * keep their entries. Each remaining wave leader then becomes a patrolling leader. With
     * STOPPED status, tick does nothing further.
     */
    public void stop(ServerLevel pServerLevel) {
        RaidEventHooks.onRaidStop(pServerLevel, this);
        this.active = false;
        this.raidEvent.removeAllPlayers();
        this.status = Raid.RaidStatus.STOPPED;

        for (Set<Mob> set : this.groupRaiderMap.values()) {
            for (Mob entity : set) {
                RaiderHelper.remove(entity);
            }
        }

        for (Mob entity : this.groupToLeaderMap.values()) {
            PatrollerHelper.update(entity, mutable -> mutable.setLeader(true).setPatrolling(true));
        }
    }

    /**
     * Each step below can end the tick early, so their order matters. A peaceful level stops the
     * raid even when the centre is unloaded. An unloaded centre freezes every timer. A centre that
     * stays outside a village after relocation ends the raid as a loss, or as a stop if no wave
     * spawned yet.
     */
    public void tick(ServerLevel pServerLevel) {
        if (!this.isStopped()) {
            if (this.status == Raid.RaidStatus.ONGOING) {
                boolean wasActive = this.active;
                // Active only while the centre chunk is loaded; the bar's visibility changes only
                // when this flips.
                this.active = pServerLevel.hasChunkAt(this.center);
                if (pServerLevel.getDifficulty() == Difficulty.PEACEFUL) {
                    this.stop(pServerLevel);
                    return;
                }

                if (wasActive != this.active) {
                    this.raidEvent.setVisible(this.active);
                }

                if (!this.active) {
                    return;
                }

                if (!this.isVillage(pServerLevel)) {
                    this.moveRaidCenterToNearbyVillageSection(pServerLevel);
                }

                // Checked again after the attempt to move the centre to a nearby village section.
                if (!this.isVillage(pServerLevel)) {
                    if (this.groupsSpawned > 0) {
                        this.loss(pServerLevel);
                    } else {
                        this.stop(pServerLevel);
                    }

                    return;
                }

                // 48000 active ticks is the hard limit for a raid that is still ongoing.
                if (this.ticksActive >= 48000) {
                    this.stop(pServerLevel);
                    return;
                }

                int raidersAlive = this.getTotalRaidersAlive();
                if (raidersAlive == 0 && this.hasMoreWaves()) {
                    // When a cleared wave leaves the cooldown at 0, the 300-tick countdown
                    // restarts and the rest of this tick is skipped. The next wave therefore waits
                    // a full cooldown.
                    if (this.raidCooldownTicks <= 0) {
                        if (this.raidCooldownTicks == 0 && this.groupsSpawned > 0) {
                            this.raidCooldownTicks = 300;
                            this.raidEvent.setName(this.getRaidComponent());
                            return;
                        }
                    } else {
                        // Searches every fifth cooldown tick while no point is cached, or at once
                        // when the cached point stops ticking.
                        boolean hasSpawnPos = this.waveSpawnPos.isPresent();
                        boolean searchSpawnPos = !hasSpawnPos && this.raidCooldownTicks % 5 == 0;
                        if (hasSpawnPos && !pServerLevel.isPositionEntityTicking(this.waveSpawnPos.get())) {
                            searchSpawnPos = true;
                        }

                        if (searchSpawnPos) {
                            // The ring tightens as the countdown runs out: 100 or more gives 0 (64
                            // blocks out), 40 to 99 gives 1 (32 blocks), and below 40 gives 2 (the
                            // centre). For example, a cooldown of 60 gives 1.
                            int spawnMultiplier = 0;
                            if (this.raidCooldownTicks < 40) {
                                spawnMultiplier = 2;
                            } else if (this.raidCooldownTicks < 100) {
                                spawnMultiplier = 1;
                            }

                            this.waveSpawnPos = this.getValidSpawnPos(pServerLevel, spawnMultiplier);
                        }

                        if (this.raidCooldownTicks == 300 || this.raidCooldownTicks % 20 == 0) {
                            this.updatePlayers(pServerLevel);
                        }

                        this.raidCooldownTicks--;
                        // Fills the bar as the countdown runs; after the decrement to 150,
                        // progress is (300 - 150) / 300 = 0.5.
                        this.raidEvent.setProgress(Mth.clamp((300.0F - this.raidCooldownTicks) / 300.0F, 0.0F, 1.0F));
                    }
                }

                // raidersAlive was counted before updateRaiders prunes the sets, so the title can
                // lag by one update. The remaining count appears in the title only when one or two
                // raiders are left.
                if (this.ticksActive % 20 == 0) {
                    this.updatePlayers(pServerLevel);
                    this.updateRaiders(pServerLevel);
                    if (raidersAlive > 0) {
                        if (raidersAlive <= 2) {
                            this.raidEvent.setName(this.getRaidRaidersRemainingComponent(raidersAlive));
                        } else {
                            this.raidEvent.setName(this.getRaidComponent());
                        }
                    } else {
                        this.raidEvent.setName(this.getRaidComponent());
                    }
                }

                // Each failed search raises failedSearches, which pushes findRandomSpawnPos to a
                // different ring with 20 tries. A sixth failure stops the raid. The loop normally
                // ends after one wave, because that wave's raiders make getTotalRaidersAlive
                // nonzero.
                boolean soundPlayed = false;
                int failedSearches = 0;

                while (this.shouldSpawnGroup()) {
                    BlockPos blockPos = this.waveSpawnPos.orElse(this.findRandomSpawnPos(pServerLevel, failedSearches, 20));
                    if (blockPos != null) {
                        // The start hook fires once, on the first wave that actually spawns.
                        if (!this.started) {
                            this.started = true;
                            RaidEventHooks.onRaidStart(pServerLevel, this);
                        }

                        this.spawnGroup(pServerLevel, blockPos);
                        if (!soundPlayed) {
                            this.playSound(pServerLevel, blockPos);
                            soundPlayed = true;
                        }
                    } else {
                        failedSearches++;
                    }

                    if (failedSearches > 5) {
                        this.stop(pServerLevel);
                        break;
                    }
                }

                // Victory needs the raid to have started, no waves left and no raiders alive at
                // the start of the tick. Victory comes after 40 such ticks.
                if (this.isStarted() && !this.hasMoreWaves() && raidersAlive == 0) {
                    if (this.postRaidTicks < 40) {
                        this.postRaidTicks++;
                    } else {
                        this.victory(pServerLevel);
                    }
                }

                this.ticksActive++;
            } else if (this.isOver()) {
                if (this.celebrationTicks >= 600) {
                    this.stop(pServerLevel);
                    return;
                }

                if (this.celebrationTicks % 20 == 0) {
                    this.updatePlayers(pServerLevel);
                    this.raidEvent.setVisible(true);
                    if (this.isVictory()) {
                        this.raidEvent.setProgress(0.0F);
                        this.raidEvent.setName(this.getRaidVictoryComponent());
                    } else {
                        this.raidEvent.setName(this.getRaidLossComponent());
                    }
                }

                this.celebrationTicks++;
            }
        }
    }

    /**
     * Marks the level's raid data as changed so the new state gets saved.
     */
    private void setDirty(ServerLevel pServerLevel) {
        RaidsHelper.getOrThrow(pServerLevel).setDirty();
    }

    /**
     * Does nothing when the raid has no id in the level. A mob newly added to the wave has its
     * raider data stamped with the raid id and wave, and its ticks-outside count reset. With a
     * spawn point it is placed one block above that block's centre and finalized as an EVENT
     * spawn. It then gets raid buffs, flagged as bonus when the wave exceeds numGroups, and is
     * added to the world with its passengers. Without a spawn point the mob is only recorded.
     */
    public void joinRaid(ServerLevel pServerLevel, int pWave, Mob pMob, @Nullable BlockPos pWaveSpawnPos, boolean pUpdateRaider) {
        this.getId(pServerLevel).ifPresent(id -> {
            boolean found = this.addWaveMob(pServerLevel, pWave, pMob);
            if (found && pUpdateRaider) {
                RaiderHelper.update(pMob, mutable -> mutable.setRaidId(id).setWave(pWave).setCanJoinRaid(true).setTicksOutsideRaid(0));
                if (pWaveSpawnPos != null) {
                    pMob.setPos(pWaveSpawnPos.getX() + 0.5, pWaveSpawnPos.getY() + 1.0, pWaveSpawnPos.getZ() + 0.5);
                    EventHooks.finalizeMobSpawn(pMob, pServerLevel, pServerLevel.getCurrentDifficultyAt(pWaveSpawnPos), MobSpawnType.EVENT, null);
                    RaiderHelper.applyRaidBuffs(pMob, pServerLevel, pWave, pWave > this.numGroups);
                    pMob.setOnGround(true);
                    pServerLevel.addFreshEntityWithPassengers(pMob);
                }
            }
        });
    }

    public void updateBossbar() {
        // For example, 30 living health against a total of 60 gives 0.5; the result is clamped to
        // 0 to 1.
        this.raidEvent.setProgress(Mth.clamp(this.getHealthOfLivingRaiders() / this.totalHealth, 0.0F, 1.0F));
    }

    public float getTotalHealth() {
        return this.totalHealth;
    }

    /**
     * Gathers every wave's raiders into a new set, so changing the result does not affect the
     * raid.
     */
    public Set<Entity> getAllRaiders() {
        Set<Entity> set = Sets.newHashSet();

        for (Set<Mob> raiders : this.groupRaiderMap.values()) {
            set.addAll(raiders);
        }

        return set;
    }

    public Holder<RaidType> getType() {
        return this.type;
    }

    private void setCenter(BlockPos pCenter) {
        this.center = pCenter;
    }

    public BlockPos getCenter() {
        return this.center;
    }

    private Component getRaidVictoryComponent() {
        return this.type.value().display().victory();
    }

    private Component getRaidLossComponent() {
        return this.type.value().display().loss();
    }

    private Component getRaidComponent() {
        return this.type.value().display().name();
    }

    public int getTotalRaidersAlive() {
        // The raiders-alive count used by tick, shouldSpawnGroup and isBetweenWaves.
        return this.groupRaiderMap.values().stream().mapToInt(Set::size).sum();
    }

    public void removeLeader(int pWave) {
        this.groupToLeaderMap.remove(pWave);
    }

    public ItemStack getLeaderBannerInstance() {
        return this.type.value().getLeaderBannerInstance();
    }

    public boolean isVillage(ServerLevel pServerLevel, BlockPos pPos) {
        return this.type.value().isVillage(pServerLevel, pPos);
    }

    @Nullable
    public Entity getLeader(int pWave) {
        return this.groupToLeaderMap.get(pWave);
    }

    /**
     * Serialized under its lowercase name through CODEC.
     */
    private enum RaidStatus implements StringRepresentable {
        ONGOING("ongoing"),
        VICTORY("victory"),
        LOSS("loss"),
        STOPPED("stopped");

        public static final Codec<Raid.RaidStatus> CODEC = StringRepresentable.fromValues(Raid.RaidStatus::values);
        private final String name;

        RaidStatus(String pName) {
            this.name = pName;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    /**
     * The wave comes from the mob's raider data, which is read before that data is removed below.
     * A mob missing from that wave's set changes nothing. Passing false keeps totalHealth as it
     * is, so the bar fraction drops by that mob's share.
     */
    public void removeFromRaid(ServerLevel pServerLevel, Mob pRaider, boolean pUpdateTotalHealth) {
        Set<Mob> set = this.groupRaiderMap.get(RaiderHelper.get(pRaider).wave());
        if (set != null) {
            boolean removed = set.remove(pRaider);
            if (removed) {
                if (pUpdateTotalHealth) {
                    this.totalHealth -= pRaider.getHealth();
                }

                pRaider.removeData(Attachments.RAIDER);
                this.updateBossbar();
                this.setDirty(pServerLevel);
            }
        }
    }

    public boolean canJoinRaid(Mob pMob) {
        // Allowed only when the mob's entity type is in the raid type's join list.
        return this.type.value().canJoinMobs().contains(BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(pMob.getType()));
    }

    public void addHeroesOfTheVillage(Entity pHero) {
        this.heroesOfTheVillage.add(pHero.getUUID());
    }

    /**
     * Between waves, this is true when the regular waves are done and the bonus wave is still to
     * come. During a wave, it is true once groupsSpawned exceeds numGroups. With numGroups 3 and
     * omen level 2, both the gap after wave 3 and wave 4 itself count.
     */
    public boolean isBonusWave() {
        if (this.hasBonusWave()) {
            return this.isBetweenWaves()
                    ? this.isFinalWave() && this.hasBonusWave() && !this.hasSpawnedBonusWave()
                    : this.getGroupsSpawned() > this.getNumGroups();
        }
        return false;
    }

    public int getTotalWaves() {
        // Counts the bonus wave when the omen level is above 1; for example, numGroups 3 gives 4.
        return this.hasBonusWave() ? this.getNumGroups() + 1 : this.getNumGroups();
    }

    /**
     * Records the leader and puts the type's banner on its head with a drop chance above 1.
     */
    public void setLeader(int pWave, Mob pMob) {
        this.groupToLeaderMap.put(pWave, pMob);
        pMob.setItemSlot(EquipmentSlot.HEAD, this.getLeaderBannerInstance());
        pMob.setDropChance(EquipmentSlot.HEAD, 2.0F);
    }

    /**
     * Creates the wave's set if needed. A different object with the same UUID is dropped first, so
     * the new one takes its place. Returns false when this exact mob is already present, and only
     * a newly added mob raises totalHealth.
     */
    public boolean addWaveMob(ServerLevel pServerLevel, int pWave, Mob pMob, boolean pUpdateHealth) {
        this.groupRaiderMap.computeIfAbsent(pWave, wave -> Sets.newHashSet());
        Set<Mob> set = this.groupRaiderMap.get(pWave);
        Mob stale = null;

        for (Mob member : set) {
            if (member.getUUID().equals(pMob.getUUID()) && member != pMob) {
                stale = member;
                break;
            }
        }

        if (stale != null) {
            set.remove(stale);
        }

        boolean added = set.add(pMob);
        if (added) {
            if (pUpdateHealth) {
                this.totalHealth = this.totalHealth + pMob.getHealth();
                this.setDirty(pServerLevel);
            }

            this.updateBossbar();
        }

        return added;
    }
}
