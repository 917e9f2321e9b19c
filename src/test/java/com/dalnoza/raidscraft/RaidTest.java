/*
 * End-to-end raid scenarios: each test feeds Host a command script that begins with the shared
 * prelude V (probe listeners, easy difficulty, Alex in the village) and checks the printed output
 * for probe, boss bar, effect and stat lines. START begins a raid by command at the village, W
 * runs the wave stop subcommand to move the raid on, and C prints the raid's state.
 */
package com.dalnoza.raidscraft;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static com.dalnoza.raidscraft.Host.assertLacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RaidTest {
    static final String[] V = Host.lines(new String[] {"probe RaidProbes.listen", "difficulty easy", "join Alex 4 65 3"}, Host.lines(Host.VILLAGE, "tick 1"));
    /**
     * All three target 4 65 3, the spot where Alex joins.
     */
    static final String START = "raidscraft_raid start raidscraft:raid 0 4 65 3", W = "raidscraft_raid wave stop 4 65 3", C = "raidscraft_raid check 4 65 3";
    /** Alex hits a raider of the last wave where it spawns, the leader first. */
    static final String A = "attack Alex 70 66 0";

    static void has(String out, String... texts) {
        for (String t : texts) assertHas(out, t);
    }

    @Test
    void badOmenRaidRunsToVictory(@TempDir Path world) {
        // Two wave stops bring the raid to its last wave, where the check must show wave[3/3] with
        // 2 raiders left; Alex's two hits and a third stop then end it in victory.
        String out = Host.run(world, Host.lines(V, "effect give Alex minecraft:bad_omen 60 0", "tick 930", W, "tick 320", W, "tick 301", C,
                A, A, "tick 20", W, "tick 60"));
        has(out, "[effect] Alex + minecraft:raid_omen 0", "[stat] Alex minecraft:raid_trigger +1", "[probe] CreateRaidEvent",
                "[bossbar] shown \"event.raidscraft.raid.raid\"", "[probe] RaidStartEvent", "head=minecraft:white_banner",
                "[sound] minecraft:event.raid.horn to Alex", "raiders_remaining[2]", "wave[3/3]", "bonus_wave[false]",
                "[probe] RaidVictoryEvent", "[effect] Alex + minecraft:hero_of_the_village", "[stat] Alex minecraft:raid_win +1",
                "[bossbar] renamed \"event.raidscraft.raid.raid.victory\"");
        // The mod's raid replaces the vanilla one, so no vanilla raid line may appear.
        assertLacks(out, "[vanilla raid]");
    }

    @Test
    void omenLevelAddsBonusWave(@TempDir Path world) {
        // Bad Omen amplifier 2 shows as level[3], and at that level a fourth, bonus wave is added,
        // which here includes a witch.
        has(Host.run(world, Host.lines(V, "effect give Alex minecraft:bad_omen 1 2", "tick 930", W, "tick 320", W, "tick 320", W, "tick 320", C)),
                "level[3]", "wave[4/4]", "bonus_wave[true]", "[entity] + minecraft:witch");
    }

    @Test
    void lossWhenVillageGoneAfterAWave(@TempDir Path world) {
        // Clearing two blocks of the prelude's village once the first pillagers have spawned
        // leaves no village, which must end in a loss.
        String out = Host.run(world, Host.lines(V, START, "tick 310", "setblock 2 65 2 minecraft:air", "setblock 4 65 2 minecraft:air", "tick 2"));
        has(out, "[entity] + minecraft:pillager", "[probe] RaidLossEvent", "[bossbar] renamed \"event.raidscraft.raid.raid.loss\"");
    }

    @Test
    void idleRaiderFarOutLeavesRaid(@TempDir Path world) {
        // idleFarOut holds all raiders 92 blocks south for 3200 ticks, after which the check must
        // count none.
        has(Host.run(world, Host.lines(V, START, "tick 20", "summon minecraft:pillager 4 65 85", "tick 20", "probe RaidProbes.idleFarOut", C)), "raiders[0]");
    }

    @Test
    void stopsOnPeacefulAndDisableRaids(@TempDir Path world) {
        String out = Host.run(world, Host.lines(V, START, "tick 5", "gamerule disableRaids true", "tick 1", START,
                "gamerule disableRaids false", START, "tick 5", "difficulty peaceful", "tick 1", START));
        // Splitting counts matches: n matches give n+1 pieces, hence minus one. Each rule change
        // (disableRaids, then peaceful) must stop the running raid once, and the START right after
        // each must fail, two of each.
        assertEquals(2, out.split("\\[probe] RaidStopEvent").length - 1, out);
        assertEquals(2, out.split("start.failed").length - 1, out);
    }

    @Test
    void listenerDenyStopsRaid(@TempDir Path world) {
        String out = Host.run(world, Host.lines(V, "probe RaidProbes.deny", START, "tick 310"));
        has(out, "[probe] CreateRaidEvent", "start.failed");
        assertLacks(out, "[bossbar] shown");
    }

    @Test
    void villagerKillAtRaidGrantsAccomplice(@TempDir Path world) {
        String out = Host.run(world, Host.lines(V, "attack Alex 3 65 3", START, "attack Alex 5 65 3"));
        // indexOf gives -1 when a text is missing, so this needs the advancement present and
        // printed after the start succeeded; the villager hit before START must not be what grants
        // it.
        assertTrue(out.indexOf("[advancement] Alex raidscraft:adventure/accomplice") > out.indexOf("start.success"), out);
    }
}
