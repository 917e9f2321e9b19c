/*
 * Bridges the mod's raid events on the NeoForge bus to the KubeJS RaidEvents handlers. register()
 * subscribes one instance, and each listener wraps the mod event in its script event and posts it,
 * but only when some script listens. Creation is the only event whose outcome flows back: its
 * result is copied onto the mod event after posting. Four listeners run at HIGH priority and stop
 * runs at the default.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import com.dalnoza.raidscraft.event.raid.CreateRaidEvent;
import com.dalnoza.raidscraft.event.raid.RaidLossEvent;
import com.dalnoza.raidscraft.event.raid.RaidStartEvent;
import com.dalnoza.raidscraft.event.raid.RaidStopEvent;
import com.dalnoza.raidscraft.event.raid.RaidVictoryEvent;

import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class KubeJSEventHandler {
    public static void register() {
        // An instance is registered rather than the class because the listener methods are
        // non-static.
        NeoForge.EVENT_BUS.register(new KubeJSEventHandler());
    }

    private KubeJSEventHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onCreateRaid(CreateRaidEvent event) {
        // Skipping the wrap when no script listens avoids building an event object for every raid.
        if (RaidEvents.CREATE.hasListeners()) {
            CreateRaidEventJS eventJS = CreateRaidEventJS.of(event);
            RaidEvents.CREATE.post(eventJS);
            // Copies the script-set result back; if no script changed it, this writes back the
            // value the mod event already had.
            event.setResult(eventJS.getResult());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onRaidStart(RaidStartEvent event) {
        if (RaidEvents.START.hasListeners()) {
            RaidEvents.START.post(RaidStartEventJS.of(event));
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onRaidVictory(RaidVictoryEvent event) {
        if (RaidEvents.VICTORY.hasListeners()) {
            RaidEvents.VICTORY.post(RaidVictoryEventJS.of(event));
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onRaidLoss(RaidLossEvent event) {
        if (RaidEvents.LOSS.hasListeners()) {
            RaidEvents.LOSS.post(RaidLossEventJS.of(event));
        }
    }

    @SubscribeEvent
    public void onRaidStop(RaidStopEvent event) {
        if (RaidEvents.STOP.hasListeners()) {
            RaidEvents.STOP.post(RaidStopEventJS.of(event));
        }
    }
}
