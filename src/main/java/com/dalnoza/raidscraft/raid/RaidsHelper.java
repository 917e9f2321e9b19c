package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.util.EntityUtil;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

/**
 * A helper class that simplifies interacting with {@link Raids} objects for retrieving raids.
 */
@SuppressWarnings("unused")
public final class RaidsHelper {

    /**
     * Empty when the level has no Raids data or the raid is not registered in it.
     */
    public static OptionalInt getId(ServerLevel level, Raid raid) {
        return RaidsHelper.get(level)
                .map(raids -> raids.getId(raid))
                .orElse(OptionalInt.empty());
    }

    /**
     * Gets the saved data {@link Raids} object from the level.
     *
     * @param level the level to look for the data.
     * @return the raids object.
     */
    public static Optional<Raids> get(ServerLevel level) {
        // Does not create the data. The result is empty when this level has none.
        return Optional.ofNullable(level.getDataStorage().get(Raids.FACTORY, Raids.NAME));
    }

    /**
     * Gets a specific raid instance from the id.
     *
     * @param level the level to look for the raid.
     * @param id the loaded id of the raid.
     * @return the raid instance or empty (if none is present).
     */
    public static Optional<Raid> getRaid(ServerLevel level, int id) {
        return RaidsHelper.get(level)
                .flatMap(raids -> raids.getRaid(id));
    }

    /**
     * Checks if a level has a currently ongoing raid occurring at a given position.
     *
     * @param level the level the position resides in.
     * @param pos the position to check.
     * @return <code>true</code> if the position is being raided and <code>false</code> if not.
     */
    public static boolean isRaided(ServerLevel level, BlockPos pos) {
        return RaidsHelper.get(level).map(raids -> raids.isRaided(pos))
                .orElse(false);
    }

    /**
     * Gets an ongoing {@link Raid} if the position is currently being raided.
     *
     * @param level the level the position resides in.
     * @param pos the position to check.
     * @return an ongoing raid instance or empty (if not present).
     */
    public static Optional<Raid> getRaidAt(ServerLevel level, BlockPos pos) {
        return RaidsHelper.get(level)
                .flatMap(raids -> raids.getRaidAt(pos));
    }

    /**
     * Checks if a mob can join a raid based on the raid's internal mechanics.
     *
     * @param entity the entity to check.
     * @param raid the raid the entity can attempt to join.
     * @return <code>true</code> if the mob can join and <code>false</code> if not.
     */
    public static boolean canJoinRaid(Mob entity, Raid raid) {
        // A mob whose no-action time exceeds 2400 cannot join. The raid's own check runs last,
        // only after the mob-side checks pass.
        return entity.isAlive()
                && RaiderHelper.canJoinRaid(entity)
                && EntityUtil.getNoActionTime(entity) <= 2400
                && raid.canJoinRaid(entity);
    }

    /**
     * Gets the {@link Raids} data object from a level and creates a new one if not already present.
     *
     * @param level the level to retrieve the data.
     * @return the raids data.
     */
    public static Raids getOrCreate(ServerLevel level) {
        // When absent, the data is created through FACTORY (next id 1, tick 0) and registered
        // under NAME.
        return level.getDataStorage()
                .computeIfAbsent(Raids.FACTORY, Raids.NAME);
    }

    /**
     * Gets the {@link Raids} data from a level or throws an exception if none is defined.
     *
     * @param level the level to retrieve the raids object.
     * @return the raids object or an exception.
     */
    public static Raids getOrThrow(ServerLevel level) {
        // For callers that require the data to exist already. The message names the dimension.
        return RaidsHelper.get(level)
                .orElseThrow(() ->
                        new IllegalStateException("This dimension "
                                + level.dimension().location() + " does not have Raids."));
    }

    /**
     * Private instance constructor.
     */
    private RaidsHelper() {
        // do nothing.
    }
}
