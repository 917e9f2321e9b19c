/*
 * Posted by RaidEventHooks.onRaidStart with the level and the raid; it adds no fields of its own.
 */
package com.dalnoza.raidscraft.event.raid;

import com.dalnoza.raidscraft.raid.Raid;

import net.minecraft.server.level.ServerLevel;

public class RaidStartEvent extends RaidEvent {

  protected RaidStartEvent(ServerLevel level, Raid raid) {
    super(level, raid);
  }
}
