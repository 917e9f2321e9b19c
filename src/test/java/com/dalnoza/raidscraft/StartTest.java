package com.dalnoza.raidscraft;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;

class StartTest {
    @Test
    void startsWithMixinsAndConfig(@TempDir Path world) {
        String out = Host.run(world, "summon minecraft:pillager 0 65 0");
        assertHas(out, "[mod] constructed raidscraft");
        assertHas(out, "[config] wrote serverconfig/raidscraft-server.toml");
    }
}
