/*
 * Tests raid goals end to end: raiders walking in and recruiting, villagers switching activities
 * with and without a raid, and a dropped banner passing to a new leader. Each test runs console
 * lines on the shared village and reads the goal and villager lines that the probes and host
 * print.
 */
package com.dalnoza.raidscraft;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GoalsTest {
    /**
     * Shared setup that builds the village, adds a player, probes watch before the raid starts and
     * lets 300 ticks pass so the raiders are on their way.
     */
    private static final String[] RAID = Host.lines(Host.VILLAGE, "join Alex 4 65 3", "tick 1", "probe GoalProbes.watch",
            "raidscraft_raid start raidscraft:raid 0 4 65 3", "tick 300");
    private static final String CHECK = "raidscraft_raid check 4 65 3";

    @Test
    void raidersWalkIntoTheVillageRecruitingOnTheWay(@TempDir Path world) {
        // summonOnPath puts a pillager between a raider and the village so the walking raiders can
        // recruit it before the check.
        String out = Host.run(world, Host.lines(RAID, "tick 1", "probe GoalProbes.summonOnPath", "tick 100", CHECK, "tick 400"));
        assertHas(out, "raiders[5]");
        // A raider in the village heads for a bed (home POI of raidscraft:raid).
        assertTrue(Pattern.compile("\\[goal] minecraft:pillager \\w+ at .* to 6 [24] raid=1").matcher(out).find(), out);
    }

    @Test
    void villagersFollowTheRaidAndHideOnlyWithoutOne(@TempDir Path world) throws Exception {
        Files.createDirectories(world.resolve("serverconfig"));
        // Vanilla raids are switched back on for this world so that Bob, with bad omen by the lone
        // bed and villager, starts one.
        Files.writeString(world.resolve("serverconfig/raidscraft-server.toml"), "disable_vanilla_raid = false\n");
        String out = Host.run(world, Host.lines(Host.VILLAGE, "setblock 200 65 200 minecraft:white_bed", "summon minecraft:villager 201 65 201",
                "join Alex 4 65 3", "join Bob 200 65 201", "tick 1", "bell 4 65 3", "tick 1", "effect give Bob minecraft:bad_omen 60", "tick 610",
                "raidscraft_raid start raidscraft:raid 0 4 65 3", "tick 1", "bell 4 65 3", "bell 200 65 200", "tick 301",
                "raidscraft_raid wave stop 4 65 3", "tick 20"));
        assertHas(out, "[vanilla raid] started");
        Map<String, List<String>> seen = new TreeMap<>();
        Matcher m = Pattern.compile("\\[villager] (\\w+) activity (\\w+)").matcher(out);
        while (m.find()) {
            seen.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(m.group(2));
        }
        // Each of the two village villagers must go through HIDE after the first bell, back to
        // IDLE, then PRE_RAID and RAID for the mod's raid, and PRE_RAID after the wave stops; the
        // lone villager only shows PRE_RAID.
        String village = "[HIDE, IDLE, PRE_RAID, RAID, PRE_RAID]";
        assertEquals(List.of(village, village, "[PRE_RAID]"), seen.values().stream().map(Object::toString).sorted().toList(), out);
    }

    @Test
    void anotherRaiderTakesUpTheDroppedBannerAndLeads(@TempDir Path world) {
        String out = Host.run(world, Host.lines(RAID, "attack Alex 8 66 65", "tick 60"));
        // Only output after the first pillager removal is searched, so the dropped banner and the
        // new leader line must come after it.
        String after = out.substring(out.indexOf("[entity] - minecraft:pillager"));
        assertHas(after, "[entity] - minecraft:item");
        assertHas(after, "leader=true celebrating=false head=minecraft:white_banner");
    }
}
