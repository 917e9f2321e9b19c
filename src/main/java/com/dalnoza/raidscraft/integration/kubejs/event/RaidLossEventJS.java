/*
 * Script event for a raid loss. Its factory copies the level and raid from the mod's loss event,
 * and it is posted to RaidEvents.LOSS.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import com.dalnoza.raidscraft.event.raid.RaidLossEvent;
import com.dalnoza.raidscraft.raid.Raid;

import net.minecraft.server.level.ServerLevel;

public class RaidLossEventJS extends RaidEventJS {

    public static RaidLossEventJS of(RaidLossEvent event) {
        return new RaidLossEventJS(event.getLevel(), event.getRaid());
    }

    public RaidLossEventJS(ServerLevel level, Raid raid) {
        super(level, raid);
    }
}
