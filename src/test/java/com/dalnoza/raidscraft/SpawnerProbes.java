/*
 * Drives the mod's raid and patrol spawners by hand from test scripts. The join listener keeps the
 * level that every other method uses, and a create listener denies raids while the deny toggle is
 * on. A spawn count is printed per attempt; for patrols, the leader is stored and its squared
 * distance to its target becomes the baseline that walked compares against later.
 */
package com.dalnoza.raidscraft;

import com.dalnoza.raidscraft.event.raid.CreateRaidEvent;
import com.dalnoza.raidscraft.event.raid.Result;
import com.dalnoza.raidscraft.patrol.PatrollerHelper;
import com.dalnoza.raidscraft.patrol.level.PatrolSpawner;
import com.dalnoza.raidscraft.raid.level.RaidSpawner;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** Probes for SpawnerTest: fresh spawners try at once, so each call below is one attempt. */
public final class SpawnerProbes {
    static ServerLevel level;
    static boolean deny;
    static Mob leader;
    static double distance;

    public static void capture() {
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, e -> level = (ServerLevel) e.getLevel());
        // Passes the existing result through unless the toggle is on, so a second deny call turns
        // denial back off.
        NeoForge.EVENT_BUS.addListener(CreateRaidEvent.class, e -> e.setResult(deny ? Result.DENY : e.getResult()));
    }

    public static void deny() {
        deny = !deny;
    }

    static int attempt(Supplier<CustomSpawner> spawner) {
        int r = 0;
        // Each try builds a fresh spawner; up to 99 are tried, stopping at the first nonzero
        // count, else 0 is returned.
        for (int i = 0; i < 99 && r == 0; i++) r = spawner.get().tick(level, true, true);
        return r;
    }

    public static void raid() {
        System.out.println("[raid spawner] " + attempt(RaidSpawner::new));
    }

    public static void patrol() {
        int spawned = attempt(PatrolSpawner::new);
        System.out.println("[patrol spawner] " + spawned);
        if (spawned == 0) return;
        // The leader is the first patrol leader within 99 blocks of the first player; get(0)
        // throws if none is found.
        leader = level.getEntitiesOfClass(Mob.class, new AABB(level.players().get(0).blockPosition()).inflate(99), PatrollerHelper::isPatrolLeader).get(0);
        walked();
    }

    public static void walked() {
        // distance starts at 0.0, so the first call never prints and only sets the baseline; later
        // calls print when the leader has got closer.
        double d = PatrollerHelper.getPatrolTarget(leader).orElseThrow().distToCenterSqr(leader.position());
        if (d < distance) System.out.println("[patrol] leader walked toward its target");
        distance = d;
    }
}
