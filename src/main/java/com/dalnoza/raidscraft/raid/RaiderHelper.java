package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.attachments.Attachments;
import com.dalnoza.raidscraft.datamap.DataMaps;
import com.dalnoza.raidscraft.patrol.PatrollerHelper;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

/**
 * A helper class that simplifies interacting with either the {@link Raider} or {@link Raid} objects
 * associated with a {@link Mob} entity.
 */
@SuppressWarnings("unused")
public final class RaiderHelper {

    /**
     * Sets or resets the {@link RaiderType type} of an entity.
     *
     * @param mob the mob to set the raider type.
     * @param raiderType the raider type to set.
     */
    public static void setRaiderType(Mob mob, @Nullable Holder<RaiderType> raiderType) {
        // Goes through update, so every other stored raider field is kept and only the type
        // changes.
        RaiderHelper.update(mob, mutable -> mutable.setRaiderType(raiderType));
    }

    /**
     * Updates the {@link Raider} of a mob using the provided action.
     *
     * @param mob the mob to update.
     * @param action an action to perform on the mutable.
     * @return the new, updated {@link Raider} object.
     */
    public static Raider update(Mob mob, Consumer<Raider.Mutable> action) {
        // Starts from the stored data, or from Raider.EMPTY when the mob has none. A mob without
        // the attachment therefore has one after this call.
        Raider.Mutable mutable = RaiderHelper.get(mob).toMutable();
        action.accept(mutable);
        Raider raider = mutable.toImmutable();
        // The mutable is only a working copy. Nothing on the mob changes until the rebuilt value
        // is written back here. A Raider obtained before this call does not reflect the update.
        mob.setData(Attachments.RAIDER, raider);
        return raider;
    }

    /**
     * Gets the active and not over {@link Raid} the mob is a part of.
     *
     * @param level the level the mob resides in.
     * @param mob the mob in question.
     * @return the active and not over raid instance or empty (if not present).
     */
    public static Optional<Raid> getActiveNotOverRaid(ServerLevel level, Mob mob) {
        // A raid must resolve from the mob's id, be active, and not be over.
        return RaiderHelper.getActiveRaid(level, mob)
                .filter(raid -> !raid.isOver());
    }

    /**
     * Gets the current wave the mob is selected to spawn in.
     *
     * @param mob the mob in question.
     * @return the current wave.
     */
    public static int getWave(Mob mob) {
        return RaiderHelper.get(mob).wave();
    }

    /**
     * Removes the raider data from the mob.
     *
     * @param mob the mob to remove the data.
     */
    public static void remove(Mob mob) {
        // After removal, get returns Raider.EMPTY for this mob.
        mob.removeData(Attachments.RAIDER);
    }

    /**
     * Checks for an active raid in the level.
     *
     * @param level the level the mob resides in.
     * @param mob the mob to check.
     * @return <code>true</code> if the mob has an active raid and <code>false</code> if not.
     */
    public static boolean hasActiveRaid(ServerLevel level, Mob mob) {
        return RaiderHelper.getActiveRaid(level, mob).isPresent();
    }

    /**
     * Gets an active raid (either over or not over) that the mob is a part of.
     *
     * @param level the level the mob resides in.
     * @param mob the mob to check.
     * @return the active raid or empty (if not present).
     */
    public static Optional<Raid> getActiveRaid(ServerLevel level, Mob mob) {
        // Active raids here may already be over. Use getActiveNotOverRaid to exclude them.
        return RaiderHelper.getCurrentRaid(level, mob)
                .filter(Raid::isActive);
    }

    /**
     * Gets the current raid a mob is in.
     *
     * @param level the level the mob resides in.
     * @param mob the mob to check.
     * @return the current raid or empty (if not present).
     */
    public static Optional<Raid> getCurrentRaid(ServerLevel level, Mob mob) {
        // The id comes from the stored raider data. The result is empty when the level has no
        // Raids data or the id has no entry in it.
        return RaidsHelper.getRaid(level, RaiderHelper.get(mob).raidId());
    }

    /**
     * Checks if the mob has a raid that is active and not over.
     *
     * @param level the level the mob resides in.
     * @param mob the mob to check.
     * @return <code>true</code> if a raid is present and <code>false</code> if not.
     */
    public static boolean hasActiveNotOverRaid(ServerLevel level, Mob mob) {
        return RaiderHelper.getActiveNotOverRaid(level, mob).isPresent();
    }

    /**
     * Gets the {@link Raider} data of the mob.
     *
     * @param mob the mob to get the data from.
     * @return the raider data.
     */
    public static Raider get(Mob mob) {
        // getExistingData does not attach anything, so reading never adds data to a mob. Missing
        // data reads as Raider.EMPTY.
        return mob.getExistingData(Attachments.RAIDER)
                .orElse(Raider.EMPTY);
    }

    /**
     * Checks if the mob can be a captain based on the {@link RaiderConfig defined configuration}.
     *
     * @param mob the mob to check.
     * @return <code>true</code> if the mob can be a captain and <code>false</code> if not.
     */
    public static boolean canBeLeader(Mob mob) {
        // getData yields null for an entity type with no RaiderConfig entry, so such types can
        // never be leaders.
        return Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(mob.getType())
                        .getData(DataMaps.RAIDER_CONFIG))
                .map(RaiderConfig::canBeLeader)
                .orElse(false);
    }

    /**
     * Checks if the mob is the raid leader / captain.
     *
     * @param mob the mob to check.
     * @return <code>true</code> if the mob is the leader and <code>false</code> if not.
     */
    public static boolean isLeader(Mob mob) {
        return RaiderHelper.get(mob).leader();
    }

    /**
     * Sets the mob as a raid leader and synchronizes the state with {@link com.dalnoza.raidscraft.patrol.Patroller}.
     *
     * @param mob the mob to set.
     * @param leader whether the mob is a leader or not.
     */
    public static void setLeader(Mob mob, boolean leader) {
        // The raider and patroller flags are written together so both attachments agree. Making a
        // mob leader also starts it patrolling, and clearing leadership stops patrolling.
        RaiderHelper.update(mob, mutable -> mutable.setLeader(leader));
        PatrollerHelper.update(mob, mutable -> mutable.setLeader(leader)
                .setPatrolling(leader));
    }

    /**
     * Checks whether the mob can join a raid.
     *
     * @param mob the mob to check.
     * @return <code>true</code> if the mob can join a raid or <code>false</code> if not.
     */
    public static boolean canJoinRaid(Mob mob) {
        return RaiderHelper.get(mob).canJoinRaid();
    }

    /**
     * Sets the mob as celebrating or not.
     *
     * @param mob the mob to set.
     * @param celebrating whether the mob should celebrate.
     */
    public static void setCelebrating(Mob mob, boolean celebrating) {
        RaiderHelper.update(mob, mutable -> mutable.setCelebrating(celebrating));
    }

    /**
     * Gets the custom celebration sound defined in the {@link RaiderConfig} data map.
     *
     * @param mob the mob to find the celebration sound.
     * @return the celebration sound or empty (if not present).
     */
    public static Optional<Holder<SoundEvent>> getCelebrateSound(Mob mob) {
        return RaiderConfig.get(mob)
                .celebrateSound();
    }

    /**
     * Checks whether the mob is currently in a section of the village.
     *
     * @param level the level the mob resides in.
     * @param mob the mob to check.
     * @return <code>true</code> if the mob is considered to be in a village and <code>false</code> if not.
     */
    public static boolean isVillage(ServerLevel level, Mob mob) {
        // This uses the current raid, not only an active one. A mob with no resolvable raid is
        // never in a village.
        return RaiderHelper.getCurrentRaid(level, mob)
                .map(raid -> raid.isVillage(level, mob.blockPosition()))
                .orElse(false);
    }

    /**
     * Applies the raid buffs to a raider.
     *
     * @param mob the mob to set.
     * @param level the level the mob resides in.
     * @param wave the wave in the raid.
     * @param bonusWave whether this is a bonus wave.
     */
    public static void applyRaidBuffs(Mob mob, ServerLevel level, int wave, boolean bonusWave) {
        // Buffs are applied at the mob's position at the time of the call.
        RaiderHelper.get(mob).applyRaidBuffs(mob, level, mob.position(), wave, bonusWave);
    }

    /**
     * Private instance constructor.
     */
    private RaiderHelper() {
        // do nothing.
    }
}
