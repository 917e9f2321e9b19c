/*
 * Script event for a raid stop. Its factory copies the level and raid from the mod's stop event,
 * and it is posted to RaidEvents.STOP.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import com.dalnoza.raidscraft.event.raid.RaidStopEvent;
import com.dalnoza.raidscraft.raid.Raid;

import net.minecraft.server.level.ServerLevel;

public class RaidStopEventJS extends RaidEventJS {

    public static RaidStopEventJS of(RaidStopEvent event) {
        return new RaidStopEventJS(event.getLevel(), event.getRaid());
    }

    public RaidStopEventJS(ServerLevel level, Raid raid) {
        super(level, raid);
    }
}
