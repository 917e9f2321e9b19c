/*
 * Starts the host twice on one world folder. The first run writes the default server config with
 * disable_vanilla_raid = true, the test flips every "true" in it to "false", and the second run
 * must report the RaiderMixin applied, the mod constructed and the config read, while StartProbes
 * checks goals and the flipped values.
 */
package com.dalnoza.raidscraft;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;

class StartTest {
    @Test
    void loadsTheModWithItsMixinsAndConfig(@TempDir Path world) throws Exception {
        assertHas(Host.run(world), "[config] wrote serverconfig/raidscraft-server.toml");
        Path config = world.resolve("serverconfig/raidscraft-server.toml");
        assertHas(Files.readString(config), "disable_vanilla_raid = true");
        Files.writeString(config, Files.readString(config).replace("true", "false"));

        String out = Host.run(world, "probe StartProbes.listen", "summon minecraft:pillager 0 65 0", "probe StartProbes.check");
        assertHas(out, "[mixin] applied com.dalnoza.raidscraft.mixin.RaiderMixin to net.minecraft.world.entity.raid.Raider");
        assertHas(out, "[mod] constructed raidscraft");
        assertHas(out, "[config] read serverconfig/raidscraft-server.toml");
    }
}
