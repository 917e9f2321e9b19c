/*
 * End-to-end tests of the raid command. Each test runs console lines in a fresh temporary world
 * and checks the printed messages, both for starting, inspecting and stopping a raid and for each
 * refusal case.
 */
package com.dalnoza.raidscraft;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static com.dalnoza.raidscraft.Host.assertLacks;

class CommandTest {
    /**
     * R prefixes raid commands, P is the target position 4 65 3, and E is the prefix of the mod's
     * error message keys.
     */
    private static final String R = "raidscraft_raid ", P = " 4 65 3", E = "[error] commands.raidscraft.";

    @Test
    void startsChecksAndStopsRaid(@TempDir Path world) {
        // Stopping the raid and then ticking once must leave no raid, so the final check reports
        // raid_not_found.
        String out = Host.run(world, Host.lines(Host.VILLAGE, "tick 1", R + "start raidscraft:raid 2" + P, R + "check" + P,
            R + "stop" + P, "tick 1", R + "check" + P));
        for (String s : new String[] {"start.success[[3, 65, 2], event.raidscraft.raid.raid]", "check.wave[0/6]",
            "check.bonus_wave[false]", "check.level[2]", "check.raiders[0]", "check.raid_health[0.0/0.0]",
            "stop.success[[3, 65, 2]]\n", E + "raid_not_found.error[[4, 65, 3]]"})
            assertHas(out, s);
    }

    @Test
    void refusesRaidedPositionNoVillageNoRaidBadOmenLevelAndNonOperator(@TempDir Path world) {
        // The second start at the same spot and the start away from the village at 400 65 0 must
        // fail. The four commands at 400 65 0 then each report raid_not_found, a level of 5 is
        // refused by argument parsing, and Bob, once deopped, must not reach the command at all.
        String out = Host.run(world, Host.lines(Host.VILLAGE, "tick 1", "join Bob 90 65 90", "deop Bob",
            R + "start raidscraft:raid 0" + P, R + "start raidscraft:raid 0" + P, R + "start raidscraft:raid 0 400 65 0",
            R + "wave stop 400 65 0", R + "stop 400 65 0", R + "check 400 65 0", R + "glow 400 65 0",
            R + "start raidscraft:raid 5" + P, "as Bob " + R + "check"));
        assertHas(out, "raid.raid]\n" + E + "raid.start.failed[event.raidscraft.raid.raid]\n" + E
            + "raid.start.failed[event.raidscraft.raid.raid]\n" + (E + "raid_not_found.error[[400, 65, 0]]\n").repeat(4)
            + "[error] Integer must not be more than 4, found 5\n");
        assertHas(out, "[chat Bob] Unknown or incomplete command");
        assertLacks(out, "[chat Bob] commands.");
    }
}
