/*
 * Checks that a running raid and a pending Raid Omen are saved with the world and picked up by a
 * second Host.run on the same folder. The check output captured before the save must reappear
 * unchanged right after Bob rejoins, and the resumed raid then finishes in victory.
 */
package com.dalnoza.raidscraft;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static com.dalnoza.raidscraft.Host.assertLacks;

class SavedDataTest {
    @Test
    void raidAndRaidOmenSurviveRestart(@TempDir Path world) {
        String c = "raidscraft_raid check 4 65 3", w = "raidscraft_raid wave stop 4 65 3";
        // a second village 300 blocks east, where Bob gets Raid Omen
        String[] far = Arrays.stream(Host.VILLAGE).map(l -> l.replaceFirst(" (\\d) 65", " 30$1 65")).toArray(String[]::new);
        // The regex above prefixes a one-digit x with 30, so " 4 65 3" becomes " 304 65 3", where
        // Bob joins.
        String out = Host.run(world, Host.lines(Host.lines(Host.VILLAGE, far), "difficulty easy", "join Alex 4 65 3",
            "join Bob 304 65 3", "tick 1", "raidscraft_raid start raidscraft:raid 0 4 65 3", "effect give Bob minecraft:bad_omen 1 0",
            "tick 400", c));
        assertHas(out, "[effect] Bob + minecraft:raid_omen 0");
        // Bob's omen must not yet have triggered a raid in the first run; the trigger stat is
        // expected only after the restart.
        assertLacks(out, "raid_trigger");
        // Cuts the check feedback up to the save marker, so the second run must print identical
        // wave and raider counts.
        String check = out.substring(out.indexOf("[feedback] commands.raidscraft.raid.check"), out.indexOf("[save]"));
        assertHas(check, "check.wave[1/3]");
        assertHas(check, "check.raiders[4]");
        out = Host.run(world, "join Alex", "join Bob", c, w, "tick 400", w, "tick 400", w, "tick 400");
        assertHas(out, " Bob\n" + check);
        assertHas(out, "[bossbar] renamed \"event.raidscraft.raid.raid.victory\"");
        assertHas(out, "[stat] Bob minecraft:raid_trigger +1");
    }
}
