/*
 * Posted by RaidEventHooks.onRaidLoss with the level and the raid; it adds no fields of its own.
 */
package com.dalnoza.raidscraft.event.raid;

import com.dalnoza.raidscraft.raid.Raid;

import net.minecraft.server.level.ServerLevel;

public class RaidLossEvent extends RaidEvent {

  protected RaidLossEvent(ServerLevel level, Raid raid) {
    super(level, raid);
  }
}
