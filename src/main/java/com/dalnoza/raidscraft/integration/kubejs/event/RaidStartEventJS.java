/*
 * Script event for a raid start. Its factory copies the level and raid from the mod's start event,
 * and it is posted to RaidEvents.START.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import com.dalnoza.raidscraft.event.raid.RaidStartEvent;
import com.dalnoza.raidscraft.raid.Raid;

import net.minecraft.server.level.ServerLevel;

public class RaidStartEventJS extends RaidEventJS {

    public static RaidStartEventJS of(RaidStartEvent event) {
        return new RaidStartEventJS(event.getLevel(), event.getRaid());
    }

    public RaidStartEventJS(ServerLevel level, Raid raid) {
        super(level, raid);
    }
}
