/*
 * Script event for a raid victory. Its factory copies the level and raid from the mod's victory
 * event, and it is posted to RaidEvents.VICTORY.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import com.dalnoza.raidscraft.event.raid.RaidVictoryEvent;
import com.dalnoza.raidscraft.raid.Raid;

import net.minecraft.server.level.ServerLevel;

public class RaidVictoryEventJS extends RaidEventJS {

    public static RaidVictoryEventJS of(RaidVictoryEvent event) {
        return new RaidVictoryEventJS(event.getLevel(), event.getRaid());
    }

    public RaidVictoryEventJS(ServerLevel level, Raid raid) {
        super(level, raid);
    }
}
