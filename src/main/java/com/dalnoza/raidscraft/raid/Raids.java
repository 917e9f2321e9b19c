/*
 * Keeps every raid of a level as saved data, keyed by integer ids handed out in increasing order
 * from nextId. Raids are looked up by proximity to a position, and a new one is created only when
 * no active raid is near, a village centre is found, the creation event does not deny it and the
 * level's rules allow it. tick advances each raid every server tick, drops stopped ones and marks
 * the data dirty so it gets written; save and load round-trip the map, next id and tick counter
 * through CODEC using registry-aware NBT ops.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.event.raid.RaidEventHooks;
import com.dalnoza.raidscraft.event.raid.Result;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.Nullable;

public class Raids extends SavedData {

    /**
     * The map is written as a list of raid entries that each carry their id, and the private
     * constructor rebuilds the map from that list.
     */
    public static final Codec<Raids> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            RaidWithId.CODEC.listOf().fieldOf("raids").forGetter(raids ->
                    raids.raidMap.int2ObjectEntrySet().stream().map(RaidWithId::from).toList()),
            Codec.INT.fieldOf("next_id").forGetter(raids -> raids.nextId),
            Codec.INT.fieldOf("ticks").forGetter(raids -> raids.ticks)).apply(instance, Raids::new));

    /**
     * New levels get an empty Raids from the public constructor, while stored data goes through
     * load.
     */
    public static final SavedData.Factory<Raids> FACTORY = new SavedData.Factory<>(Raids::new, Raids::load);
    public static final String NAME = "raidscraft_raids";

    private final Int2ObjectMap<Raid> raidMap = new Int2ObjectOpenHashMap<>();
    /**
     * Next id to hand out; it starts at 1 and is saved, so ids stay unique across reloads.
     */
    private int nextId;
    /**
     * Tick counter whose only use is marking the data dirty every 200 ticks.
     */
    private int ticks;

    private static Raids load(CompoundTag tag, HolderLookup.Provider provider) {
        RegistryOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, provider);
        // getOrThrow makes an unreadable tag throw instead of yielding a partly decoded object.
        return CODEC.decode(ops, tag).getOrThrow().getFirst();
    }

    private Raids(List<RaidWithId> raids, int nextId, int ticks) {
        for (RaidWithId raidWithId : raids) {
            this.raidMap.put(raidWithId.id(), raidWithId.raid());
        }
        this.nextId = nextId;
        this.ticks = ticks;
    }

    public Raids() {
        this.nextId = 1;
        this.ticks = 0;
    }

    private Optional<Raid> create(ServerLevel level, Holder<RaidType> raidType, BlockPos pos, @Nullable ServerPlayer player) {
        // Without a village centre near pos nothing is created and the creation event is not
        // fired.
        BlockPos blockPos = raidType.value().findVillageSectionCenter(level, pos);

        if (blockPos != null) {
            // DENY always refuses; DEFAULT runs the checks below in order; any other result skips
            // those checks and allows the raid.
            Result result = RaidEventHooks.onRaidCreate(level, raidType, pos, player);
            boolean canRaid = true;

            if (result == Result.DENY) {
                canRaid = false;
            } else if (result == Result.DEFAULT) {
                // A null player passes this check, so raids without a triggering player are still
                // possible.
                if (player != null && player.isSpectator()) {
                    canRaid = false;
                } else if (level.getGameRules().getBoolean(GameRules.RULE_DISABLE_RAIDS)) {
                    canRaid = false;
                } else if (!level.dimensionType().hasRaids()) {
                    canRaid = false;
                } else if (level.getDifficulty() == Difficulty.PEACEFUL) {
                    canRaid = false;
                }
            }

            if (canRaid) {
                Difficulty difficulty = level.getDifficulty();
                // The id is taken only once the raid is certain to be created, so refused attempts
                // use up no ids.
                int id = this.getUniqueId();
                // The raid is centred on the computed village centre, not on the requested pos.
                Raid raid = new Raid(raidType, difficulty, blockPos);
                this.raidMap.put(id, raid);
                this.setDirty();
                return Optional.of(raid);
            }
        }

        return Optional.empty();
    }

    private int getUniqueId() {
        return this.nextId++;
    }

    public Optional<Raid> getRaid(int id) {
        return Optional.ofNullable(this.raidMap.get(id));
    }

    public Optional<Raid> createOrExtendRaid(ServerLevel level, Holder<RaidType> raidType, BlockPos pos,  @Nullable ServerPlayer player) {
        return getOrCreateRaid(level, raidType, pos, player)
                .map(raid -> {
                    // Without a player no omen is absorbed and the raid is returned as found or
                    // created.
                    if (player != null) {
                        raid.absorbRaidOmen(player);
                        this.setDirty();
                    }
                    return raid;
                });
    }

    /**
     * Linear scan comparing by identity, not equals; it is empty when the raid is no longer in the
     * map, for example after tick removed it.
     */
    public OptionalInt getId(Raid raid) {
        ObjectIterator<Int2ObjectMap.Entry<Raid>> iterator = this.raidMap.int2ObjectEntrySet().iterator();

        Int2ObjectMap.Entry<Raid> entry;

        do {
            if (!iterator.hasNext()) {
                return OptionalInt.empty();
            }

            entry = iterator.next();
        } while (entry.getValue() != raid);

        return OptionalInt.of(entry.getIntKey());
    }

    public boolean isRaided(BlockPos pos) {
        return this.getRaidAt(pos).isPresent();
    }

    public void tick(ServerLevel level) {
        ObjectIterator<Raid> iterator = this.raidMap.values().iterator();

        while (iterator.hasNext()) {
            Raid raid = iterator.next();
            // With the game rule that disables raids on, each raid is stopped before the isStopped
            // check below runs in the same pass.
            if (level.getGameRules().getBoolean(GameRules.RULE_DISABLE_RAIDS)) {
                raid.stop(level);
            }

            if (raid.isStopped()) {
                // Removal goes through the iterator so the map can change while it is being
                // walked.
                iterator.remove();
                this.setDirty();
            } else {
                raid.tick(level);
            }
        }

        // Marks dirty on ticks 0, 200, 400 and so on, so running raids are saved periodically even
        // when nothing else changed.
        if (this.ticks % 200 == 0) {
            this.setDirty();
        }

        this.ticks++;
    }

    public Optional<Raid> getRaidAt(BlockPos pos) {
        return this.getNearByRaid(pos, Raid.VALID_RAID_RADIUS);
    }

    public Optional<Raid> getNearByRaid(BlockPos pos, double distance) {
        Raid toReturn = null;
        // Works in squared distances, and the bound shrinks to each match so the closest active
        // raid wins.
        double squaredDistance = distance * distance;

        ObjectIterator<Raid> iterator = this.raidMap.values().iterator();

        while (iterator.hasNext()) {
            Raid raid = iterator.next();
            double distanceTo = raid.getCenter().distSqr(pos);

            // Inactive raids are skipped and the comparison is strict: with distance 10 the bound
            // is 100, and a raid at squared distance exactly 100 is not returned.
            if (raid.isActive() && distanceTo < squaredDistance) {
                toReturn = raid;
                squaredDistance = distanceTo;
            }
        }

        return Optional.ofNullable(toReturn);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider provider) {
        RegistryOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, provider);
        // Encoding errors throw; the cast holds because a record codec encodes to a compound tag
        // under NBT ops.
        return (CompoundTag) CODEC.encodeStart(ops, this).getOrThrow();
    }

    public Optional<Raid> getOrCreateRaid(ServerLevel level, Holder<RaidType> raidType, BlockPos pos,  @Nullable ServerPlayer player) {
        // An existing active raid near pos is preferred; create runs lazily, only when none is
        // found.
        return this.getRaidAt(pos).or(() -> this.create(level, raidType, pos, player));
    }

    /**
     * Pairs a raid with its map key for saving; MAP_CODEC writes the raid's fields alongside the
     * id field in one object.
     */
    private record RaidWithId(Raid raid, int id) {

        public static final Codec<RaidWithId> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Raid.MAP_CODEC.forGetter(RaidWithId::raid), Codec.INT.fieldOf("id").forGetter(RaidWithId::id)).apply(instance, RaidWithId::new));

        public static RaidWithId from(Int2ObjectMap.Entry<Raid> entry) {
            return new RaidWithId(entry.getValue(), entry.getIntKey());
        }
    }

}
