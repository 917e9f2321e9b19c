/*
 * Checks made inside the host after the mod loads: listen records every entity that joins a level,
 * and check treats the last one as a mob, asserting that its goal list ends with the mod's five
 * raider goals in this order and that both config switches read false. listen must run before the
 * entity is summoned, or getLast throws on an empty list.
 */
package com.dalnoza.raidscraft;

import com.dalnoza.raidscraft.entity.ai.goal.LongDistancePatrolGoal;
import com.dalnoza.raidscraft.entity.ai.goal.ObtainRaidLeaderBannerGoal;
import com.dalnoza.raidscraft.entity.ai.goal.PathfindToRaidGoal;
import com.dalnoza.raidscraft.entity.ai.goal.RaiderCelebration;
import com.dalnoza.raidscraft.entity.ai.goal.RaiderMoveThroughVillageGoal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * Runs inside the host (see Host): checks the mod's goals on a new pillager and the config values.
 */
public final class StartProbes {
    private static final List<Entity> JOINED = new ArrayList<>();

    public static void listen() {
        NeoForge.EVENT_BUS.addListener((EntityJoinLevelEvent event) -> JOINED.add(event.getEntity()));
    }

    public static void check() {
        // Only the last five goals are compared, so goals registered before them do not matter.
        List<Class<?>> goals = ((Mob) JOINED.getLast()).goalSelector.getAvailableGoals().stream().<Class<?>>map(Object::getClass).toList();
        assertEquals(List.of(ObtainRaidLeaderBannerGoal.class, PathfindToRaidGoal.class, LongDistancePatrolGoal.class,
                RaiderMoveThroughVillageGoal.class, RaiderCelebration.class), goals.subList(goals.size() - 5, goals.size()));
        // StartTest rewrites every true in the config to false before this run, so both switches
        // must read false.
        assertFalse(RaidsCraft.disableVanillaRaid());
        assertFalse(RaidsCraft.disableVanillaPatrol());
    }

    private StartProbes() {
    }
}
