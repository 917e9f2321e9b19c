/*
 * Builds a datapack in namespace kjs with a two-wave raid type and two raider types whose spawn
 * functions depend on the wave, starts that raid by command, and checks the per-wave probe lines.
 * A second test shows that a condition needing a loot parameter that raider spawning lacks is
 * rejected when the data loads.
 */
package com.dalnoza.raidscraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.dalnoza.raidscraft.Host.assertHas;
import static com.dalnoza.raidscraft.Host.assertLacks;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WaveLootTest {
    /**
     * Equip function template: the first %s is the slot name, the second an item path under
     * minecraft, as in formatted("head", "red_banner").
     */
    static final String EQUIP = "{\"type\":\"raidscraft:equip\",\"slot\":\"%s\",\"item\":{\"id\":\"minecraft:%s\"}}";

    /**
     * JSON is written with single quotes and swapped to double quotes here, so no value may
     * contain an apostrophe.
     */
    static void write(Path world, String type, String id, String json) throws IOException {
        Path file = world.resolve("datapacks/p/data/kjs/raidscraft/" + type + "/" + id + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json.replace('\'', '"'));
    }

    /**
     * One pillager per wave; lucky raises this to 8 by rewriting the text.
     */
    static String raider(String... functions) {
        return "{'entity_type':'minecraft:pillager','spawns_per_wave':1,'functions':[" + String.join(",", functions) + "]}";
    }

    /**
     * Wraps a function so it only applies when the given loot condition holds.
     */
    static String conditional(String function, String condition) {
        return "{'type':'raidscraft:conditional','function':" + function + ",'condition':{'condition':" + condition + "}}";
    }

    @Test
    void raiderTypeFunctionsFollowTheWave(@TempDir Path world) throws IOException {
        write(world, "raid_type", "axe_raid", "{'banner':{'id':'minecraft:white_banner'},'display':{},'village':{'home':'minecraft:home',"
                + "'job_site':'#minecraft:village','job_site_occupancy':'is_occupied'},'waves':2,'sound':'minecraft:event.raid.horn',"
                + "'raider_types':['kjs:axeman','kjs:lucky'],'can_join_mobs':['minecraft:pillager']}");
        // axeman gets an iron axe only on wave 2; in the bonus wave the alternatives entry mounts
        // it on a ravager with nested functions, and in other waves the fallback makes it carry a
        // witch.
        write(world, "raider_type", "axeman", raider(
                conditional(EQUIP.formatted("mainhand", "iron_axe"), "'raidscraft:wave_check','wave':2"),
                "{'type':'raidscraft:alternatives','fallback':{'type':'raidscraft:carry','entity_type':'minecraft:witch','functions':[{'type':'raidscraft:mount','entity_type':'minecraft:ravager'}]},'functions':[{'function':"
                        + "{'type':'raidscraft:mount','entity_type':'minecraft:ravager','functions':[" + EQUIP.formatted("head", "red_banner")
                        + ",{'type':'raidscraft:mount','entity_type':'minecraft:ravager'}]},'condition':{'condition':'raidscraft:wave_check','bonus_wave':true}}]}"));
        // A random condition is rolled once: each lucky pillager gets its banner or the fallback's.
        write(world, "raider_type", "lucky", raider("{'type':'raidscraft:alternatives','fallback':" + EQUIP.formatted("head", "blue_banner")
                + ",'functions':[{'function':" + EQUIP.formatted("head", "lime_banner") + ",'condition':{'condition':'minecraft:random_chance','chance':0.5}}]}")
                .replace("'spawns_per_wave':1", "'spawns_per_wave':8"));
        String stop = "raidscraft_raid wave stop 4 65 3";
        // Each stop ends a wave, so splitting the output on "_wave.stop" gives one piece per wave;
        // the third piece is the bonus wave, the only one where the red banner branch can apply.
        String out = Host.run(world, Host.lines(Host.VILLAGE, "probe WaveLootProbes.watch", "tick 20",
                "raidscraft_raid start kjs:axe_raid 2 4 65 3", "tick 310", stop, "tick 330", stop, "tick 330", stop));
        String[] waves = out.split("_wave.stop");
        // Wave 1: no axe, so the pillager keeps its crossbow, and the fallback witch rides it.
        assertHas(waves[0], "pillager hand=minecraft:crossbow riders=[minecraft:witch]");
        assertHas(waves[1], "pillager hand=minecraft:iron_axe riders=[minecraft:witch]");
        assertHas(waves[2], "ravager hand=minecraft:air riders=[minecraft:pillager]");
        assertHas(waves[2], "head=minecraft:red_banner");
        // In the bonus wave neither the wave-2-only axe nor the fallback witch may appear.
        assertLacks(waves[2], "iron_axe");
        assertLacks(waves[2], "witch");
        // The nested mount spawns where its rider is, not at the world origin.
        assertHas(waves[2], "ravager hand=minecraft:air riders=[minecraft:ravager]");
        assertLacks(out, " at 0.0 0.0 0.0");
        // Every pillager spawn line must show a head item; for lucky ones it is the lime banner or
        // the blue fallback.
        assertTrue(out.lines().filter(l -> l.startsWith("[entity] + minecraft:pillager")).allMatch(l -> l.contains(" head=")), out);
    }

    @Test
    void conditionOutsideRaiderSpawnIsRefused(@TempDir Path world) throws IOException {
        write(world, "raider_type", "bad", raider(conditional(EQUIP.formatted("mainhand", "iron_axe"), "'minecraft:killed_by_player'")));
        // killed_by_player needs the last damage player, which raider spawning does not provide,
        // so loading reports this error for kjs:bad.
        assertHas(Host.run(world), "kjs:bad: Validation error in entity function: Parameter minecraft:last_damage_player is not provided");
    }
}
