/*
 * Common base for raid lifecycle events; it holds the server level and the raid that each subclass
 * passes up from its constructor.
 */
package com.dalnoza.raidscraft.event.raid;

import com.dalnoza.raidscraft.raid.Raid;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.Event;

public abstract class RaidEvent extends Event {

  private final ServerLevel level;
  private final Raid raid;

  protected RaidEvent(ServerLevel level, Raid raid) {
    this.level = level;
    this.raid = raid;
  }

  public ServerLevel getLevel() {
    return this.level;
  }

  public Raid getRaid() {
    return this.raid;
  }
}
