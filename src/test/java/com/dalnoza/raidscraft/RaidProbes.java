/*
 * Raid event hooks that tests call from their command scripts: a listener prints a "[probe]
 * <event>" line for each raid event, another denies creation, and the idle loop reuses the level
 * that the join listener last saw, so listen must run before idleFarOut.
 */
package com.dalnoza.raidscraft;

import com.dalnoza.raidscraft.event.raid.*;
import com.dalnoza.raidscraft.raid.RaidsHelper;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/** Probes run inside the host: raid event listeners. */
public final class RaidProbes {
    static ServerLevel level;

    @SuppressWarnings("unchecked")
    public static void listen() {
        NeoForge.EVENT_BUS.addListener((EntityJoinLevelEvent e) -> level = (ServerLevel) e.getLevel());
        // The raw casts let one loop register a printing listener for each of the five event
        // classes; they are what the unchecked warning above refers to.
        for (Class<?> c : List.of(CreateRaidEvent.class, RaidStartEvent.class, RaidVictoryEvent.class, RaidLossEvent.class, RaidStopEvent.class))
            NeoForge.EVENT_BUS.addListener((Class<Event>) c, (Consumer<Event>) e -> System.out.println("[probe] " + c.getSimpleName()));
    }

    public static void deny() {
        NeoForge.EVENT_BUS.addListener((CreateRaidEvent e) -> e.setResult(Result.DENY));
    }

    /** Ticks 3200 times, holding the raiders of the raid at 4 65 3 idle far out, at 4 65 95. */
    public static void idleFarOut() {
        for (int i = 0; i < 3200; i++) {
            // Raiders are moved back before every level tick, so they cannot walk toward the
            // village; orElseThrow fails the probe if the raid is gone.
            RaidsHelper.getRaidAt(level, new BlockPos(4, 65, 3)).orElseThrow().getAllRaiders().forEach(e -> e.setPos(4, 65, 95));
            level.tick(() -> true);
        }
    }
}
