/*
 * Test probes that run inside the host. watch installs a level tick listener that, after every
 * tick, builds a one-line state for each non-villager mob near the origin and prints it only when
 * it differs from the last state printed for that mob. summonOnPath uses the level captured by
 * that listener, so watch must be probed and a tick must pass before summonOnPath runs.
 */
package com.dalnoza.raidscraft;

import com.dalnoza.raidscraft.patrol.PatrollerHelper;
import com.dalnoza.raidscraft.raid.Raider;
import com.dalnoza.raidscraft.raid.RaiderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.ConsoleCommands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/** Runs inside the host (see Host): prints raiders as their walk target, head or raid flags change. */
public final class GoalProbes {
    /**
     * Holds the last printed state per mob. put returns the previous state, so an unchanged state
     * prints nothing; entries are never removed.
     */
    private static final Map<Mob, String> SEEN = new HashMap<>();
    private static ServerLevel level;

    public static void watch() {
        NeoForge.EVENT_BUS.addListener((LevelTickEvent.Post event) -> {
            level = (ServerLevel) event.getLevel();
            for (Mob mob : mobs()) {
                Raider r = RaiderHelper.get(mob);
                BlockPos to = mob.getNavigation().getTargetPos();
                // The walk target is left out while the navigation has none. leader is true only
                // when the mob is its raid's leader for its own wave.
                String s = (to == null ? "" : " to " + to.getX() + " " + to.getZ()) + " raid=" + r.raidId()
                        + " leader=" + RaiderHelper.getCurrentRaid(level, mob).map(raid -> raid.getLeader(r.wave()) == mob).orElse(false)
                        + " celebrating=" + r.celebrating() + " head=" + BuiltInRegistries.ITEM.getKey(mob.getItemBySlot(EquipmentSlot.HEAD).getItem())
                        + PatrollerHelper.getPatrolTarget(mob).map(p -> " patrol=" + p.getX() + " " + p.getZ() + (PatrollerHelper.isPatrolLeader(mob) ? " leads" : "")).orElse("");
                if (!s.equals(SEEN.put(mob, s))) {
                    // The first four UUID characters serve as a short id, and %.0f prints
                    // whole-block coordinates.
                    System.out.printf(Locale.ROOT, "[goal] %s %s at %.0f %.0f%s%n", BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()),
                            mob.getStringUUID().substring(0, 4), mob.getX(), mob.getZ(), s);
                }
            }
        });
    }

    private static List<Mob> mobs() {
        // The box spans x and z from -999 to 999 and y from 0 to 999.
        return level.getEntitiesOfClass(Mob.class, new AABB(-999, 0, -999, 999, 999, 999), m -> !(m instanceof Villager));
    }

    /** Types a summon of a pillager 30% of the way from the first raider to the village centre. */
    public static void summonOnPath() {
        // orElseThrow fails the probe when no mob is in an active, unfinished raid.
        Mob m = mobs().stream().filter(x -> RaiderHelper.hasActiveNotOverRaid(level, x)).findFirst().orElseThrow();
        // Scaling by 0.7 treats the village as lying near the origin, so the pillager lands 30% of
        // the way in. For example, a raider at 40, 20 gives a pillager at 28, 14, since the int
        // cast truncates.
        ConsoleCommands.run(level.getServer(), String.format(Locale.ROOT, "summon minecraft:pillager %d 65 %d", (int) (m.getX() * 0.7), (int) (m.getZ() * 0.7)));
    }

    private GoalProbes() {
    }
}
