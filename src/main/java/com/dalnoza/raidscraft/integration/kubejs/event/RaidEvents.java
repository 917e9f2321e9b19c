/*
 * Declares the RaidEvents script group and its five server-side handlers. Each supplier names the
 * event class scripts receive, and KubeJSEventHandler posts to these after checking hasListeners.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface RaidEvents {
    EventGroup GROUP = EventGroup.of("RaidEvents");

    EventHandler CREATE = GROUP.server("create", () -> CreateRaidEventJS.class);
    EventHandler START = GROUP.server("start", () -> RaidStartEventJS.class);
    EventHandler VICTORY = GROUP.server("victory", () -> RaidVictoryEventJS.class);
    EventHandler LOSS = GROUP.server("loss", () -> RaidLossEventJS.class);
    EventHandler STOP = GROUP.server("stop", () -> RaidStopEventJS.class);
}
