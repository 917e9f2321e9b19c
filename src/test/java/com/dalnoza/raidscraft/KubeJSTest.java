/*
 * Checks that a server script placed in kubejs/server_scripts can refuse raids: its listener
 * prints each create event's player and sets DENY. The command start has no player, so it prints
 * null and fails; the Bad Omen path prints a ServerPlayer and Raid Omen is taken off Alex; no raid
 * boss bar is ever shown.
 */
package com.dalnoza.raidscraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static com.dalnoza.raidscraft.Host.assertLacks;

class KubeJSTest {
    @Test
    void scriptDeniesCommandAndOmenRaids(@TempDir Path world) throws IOException {
        Path scripts = Files.createDirectories(world.resolve("kubejs/server_scripts"));
        Files.writeString(scripts.resolve("deny.js"), "RaidEvents.create(e => { print('[script] deny ' + e.getPlayer());"
                + " e.setResult(Packages.com.dalnoza.raidscraft.event.raid.Result.DENY) })");
        String out = Host.run(world, Host.lines(Host.VILLAGE, "tick 20", "raidscraft_raid start raidscraft:raid 0 4 65 3",
                "join Alex 4 65 3", "effect give Alex minecraft:bad_omen 1 1", "tick 700"));
        assertHas(out, "[script] deny null");
        assertHas(out, "commands.raidscraft.raid.start.failed");
        assertHas(out, "[script] deny ServerPlayer");
        assertHas(out, "[effect] Alex - minecraft:raid_omen");
        assertLacks(out, "[bossbar] shown");
    }
}
