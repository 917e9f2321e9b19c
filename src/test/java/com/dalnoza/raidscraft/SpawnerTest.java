/*
 * Tests the mod's raid and patrol spawners and the config switch for vanilla patrols. pack writes
 * a datapack into the world folder that tags raidscraft:raid as a conspiracy raid type and adds a
 * spawnable scouts patrol of pillagers under a black banner; SpawnerProbes then calls each spawner
 * directly after time is set to day five.
 */
package com.dalnoza.raidscraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static com.dalnoza.raidscraft.Host.assertLacks;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpawnerTest {
    /**
     * P is the datapack's raidscraft namespace folder; DAY5 sets 120000 ticks, five 24000-tick
     * days.
     */
    static final String P = "datapacks/t/data/raidscraft/", DAY5 = "time set 120000";

    /**
     * Returns the world folder rather than the file, so pack can end with a put call and hand the
     * world straight to Host.run.
     */
    static Path put(Path world, String file, String text) throws IOException {
        Path path = world.resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
        return world;
    }

    static Path pack(Path world) throws IOException {
        put(world, P + "tags/raidscraft/raid_type/conspiracy.json", "{\"values\":[\"raidscraft:raid\"]}");
        put(world, P + "tags/raidscraft/patrol_type/spawnable.json", "{\"values\":[\"raidscraft:scouts\"]}");
        return put(world, P + "raidscraft/patrol_type/scouts.json",
                "{\"entities\":\"minecraft:pillager\",\"banner\":{\"id\":\"minecraft:black_banner\"},\"raids\":\"raidscraft:raid\"}");
    }

    @Test
    void raidSpawnerStartsConspiracyRaidInVillage(@TempDir Path world) throws IOException {
        // A job site with its villager in each quadrant 24-47 blocks off the player.
        String out = Host.run(pack(world), "probe SpawnerProbes.capture",
                "setblock 40 65 40 minecraft:lectern", "summon minecraft:villager 40 65 41",
                "setblock -24 65 40 minecraft:lectern", "summon minecraft:villager -24 65 41",
                "setblock 40 65 -24 minecraft:lectern", "summon minecraft:villager 40 65 -23",
                "setblock -24 65 -24 minecraft:lectern", "summon minecraft:villager -24 65 -23",
                "join Alex 0 65 0", DAY5, "tick 1", "probe SpawnerProbes.deny", "probe SpawnerProbes.raid",
                "probe SpawnerProbes.deny", "probe SpawnerProbes.raid", "tick 5",
                "tp Alex 0 65 5000", "probe SpawnerProbes.raid");
        // With deny on, the first attempt gives 0; once deny is toggled off, the next attempt
        // gives 1 and its boss bar is shown to Alex.
        assertHas(out, "[raid spawner] 0\n[raid spawner] 1");
        assertHas(out, "[bossbar] shown \"event.raidscraft.raid.raid\" 0.00 to Alex");
        // After the teleport to z 5000, away from every village, the spawner's attempt must give 0
        // directly after the teleport output.
        assertHas(out, "5000\n[raid spawner] 0");
    }

    @Test
    void patrolSpawnerSpawnsLedPatrolThatWalksUnlessRuleOff(@TempDir Path world) throws IOException {
        // walked, after 100 ticks, compares with the distance stored when patrol found the leader.
        String out = Host.run(pack(world), "probe SpawnerProbes.capture", "join Alex 0 65 0", DAY5, "gamerule doPatrolSpawning false",
                "probe SpawnerProbes.patrol", "gamerule doPatrolSpawning true", "probe SpawnerProbes.patrol", "tick 100", "probe SpawnerProbes.walked");
        // With the game rule off the spawner gives 0; once it is on, pillagers must spawn directly
        // after the rule change line.
        assertHas(out, "[patrol spawner] 0\n[gamerule] doPatrolSpawning = true\n[entity] + minecraft:pillager at");
        // The leader, spawned first, wears the patrol type's banner; the members do not.
        assertTrue(Pattern.compile("true\n\\[entity] \\+ minecraft:pillager at [-.\\d ]+ head=minecraft:black_banner\n(\\[entity] \\+ minecraft:pillager at [-.\\d ]+\n)+\\[patrol spawner] [2-9]").matcher(out).find(), out);
        assertHas(out, "[patrol] leader walked toward its target");
    }

    @Test
    void vanillaPatrolsOnlyWhenConfigAllows(@TempDir Path world) throws IOException {
        String[] lines = {"join Alex 0 65 0", DAY5, "tick 1"};
        // With no config, the default one keeps vanilla patrols off.
        assertLacks(Host.run(world, lines), "[vanilla patrol]");
        // A second world folder whose server config is written first with disable_vanilla_patrol =
        // false must show a vanilla patrol.
        put(world.resolve("b"), "serverconfig/raidscraft-server.toml", "disable_vanilla_patrol = false\n");
        assertHas(Host.run(world.resolve("b"), lines), "[vanilla patrol]");
    }
}
