/*
 * Tests the mod's data. One test regenerates every data file and compares it with the committed
 * copy. The other installs a world data pack with its own raid, raider, patrol and patroller
 * entries, then checks how they load and behave in play. Two static probes run inside the host:
 * listen records the server level as entities join, and patrol then uses that level to spawn a
 * patrol member.
 */
package com.dalnoza.raidscraft;

import com.dalnoza.raidscraft.registries.Registries;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static org.junit.jupiter.api.Assertions.assertEquals;

public class DataTest {
    /**
     * Set by the join listener from listen and read by patrol, so listen must be probed before any
     * entity joins and before patrol runs.
     */
    static ServerLevel level;

    @Test
    void generatesTheCommittedData(@TempDir Path tmp) throws IOException {
        Host.run(new String[] {"--data", "--output", tmp.toString()});
        Path gen = Path.of("src/generated/resources");
        // Comparing the sorted relative path lists first makes a missing or extra file fail before
        // any content check.
        assertEquals(files(gen), files(tmp));
        for (String f : files(gen)) assertEquals(Files.readString(gen.resolve(f)), Files.readString(tmp.resolve(f)), f);
    }

    private static List<String> files(Path root) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            // Paths are relativized to the root and sorted, so both trees list in the same order.
            return s.filter(Files::isRegularFile).map(p -> root.relativize(p).toString()).sorted().toList();
        }
    }

    @Test
    void loadsAWorldDataPack(@TempDir Path world) throws IOException {
        // Each line holds a path under the pack's data folder and, after the first space, its
        // JSON. broken lacks a village key and is expected to fail to load.
        String pack = """
            demo/raidscraft/raid_type/siege {"banner":{"id":"minecraft:red_banner"},"display":{"name":"Siege"},"village":{"job_site":"#minecraft:village","job_site_occupancy":"any","home":"minecraft:home"},"waves":{"type":"raidscraft:linear","base":1,"per_difficulty":1},"sound":{"type":"raidscraft:lookup","sounds":["minecraft:entity.pillager.celebrate","minecraft:entity.pillager.celebrate"],"fallback":"minecraft:event.raid.horn"},"raider_types":["demo:armed"],"can_join_mobs":[]}
            demo/raidscraft/raid_type/broken {"banner":{"id":"minecraft:red_banner"},"display":{},"waves":1,"sound":"minecraft:event.raid.horn","raider_types":[],"can_join_mobs":[]}
            demo/raidscraft/raider_type/armed {"entity_type":"minecraft:pillager","spawns_per_wave":{"type":"raidscraft:lookup","values":[2],"fallback":1},"functions":[{"type":"raidscraft:equip","slot":"mainhand","item":{"id":"minecraft:iron_axe"}},{"type":"raidscraft:mount","entity_type":"minecraft:ravager"}]}
            demo/raidscraft/patrol_type/scouts {"entities":["minecraft:vindicator"],"banner":{"id":"minecraft:white_banner"},"raids":["demo:siege"]}
            raidscraft/data_maps/entity_type/patroller_config {"values":{"minecraft:vindicator":{"can_be_leader":true,"patrol_companions":[]}}}""";
        for (String line : pack.split("\n")) {
            String[] f = line.split(" ", 2);
            Path p = world.resolve("datapacks/demo/data/" + f[0] + ".json");
            Files.createDirectories(p.getParent());
            Files.writeString(p, f[1]);
        }
        // listen is probed first, so the level is already captured by the time the village's
        // villagers are summoned.
        String out = Host.run(world, Host.lines(new String[] {"probe DataTest.listen"}, Host.lines(Host.VILLAGE, "join Alex 4 65 3",
                "tick 1", "raidscraft_raid start demo:siege 0 4 65 3", "raidscraft_raid start demo:broken 0 4 65 3",
                "raidscraft_raider spawn demo:armed 200 65 200", "probe DataTest.patrol", "tick 700", "raidscraft_raid check 4 65 3")));
        // The broken raid type is reported as it loads, so starting it later finds no such
        // element.
        assertHas(out, "[datapack] failed to load raidscraft:raid_type demo:broken: No key village");
        assertHas(out, "Can't find element 'demo:broken'");
        assertHas(out, "start.success[[4, 65, 2], Siege]");
        assertHas(out, "raider.spawn.success");
        // The patrol probe's leader vindicator appears at block 30 65 30, and the armed raider's
        // mount function adds a ravager.
        assertHas(out, "[entity] + minecraft:vindicator at 30.0 65.0 30.0");
        assertHas(out, "[entity] + minecraft:ravager");
        assertHas(out, "[sound] minecraft:entity.pillager.celebrate");
        assertHas(out, "check.wave[1/3]");
        // Two raiders match the armed type's first lookup entry of 2.
        assertHas(out, "check.raiders[2]");
    }

    public static void listen() {
        // Each joining entity overwrites level with the server level it joins.
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, e -> level = (ServerLevel) e.getLevel());
    }

    public static void patrol() {
        // true marks the member as leader, as PatrolSpawner does for its first member.
        level.registryAccess().registryOrThrow(Registries.PATROL_TYPE).get(ResourceLocation.parse("demo:scouts"))
                .spawnPatrolMember(level, new BlockPos(30, 65, 30), level.getRandom(), true);
    }
}
