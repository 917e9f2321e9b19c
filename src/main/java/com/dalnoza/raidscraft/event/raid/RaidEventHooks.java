/*
 * Gives raid code one static call for each lifecycle point. Each method builds the matching event
 * and posts it on the NeoForge bus, which runs every listener before post returns. Only creation
 * returns a value, so it is the one point where listeners can change what happens next.
 */
package com.dalnoza.raidscraft.event.raid;

import com.dalnoza.raidscraft.raid.Raid;
import com.dalnoza.raidscraft.raid.RaidType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

public final class RaidEventHooks {

  private RaidEventHooks() {
  }

  /**
   * Returns the Result left on the event after all listeners have run, or DEFAULT if none of them
   * set one.
   */
  public static Result onRaidCreate(ServerLevel level, Holder<RaidType> raidType, BlockPos pos, @Nullable ServerPlayer player) {
    final CreateRaidEvent event = new CreateRaidEvent(level, raidType, pos, player);
    NeoForge.EVENT_BUS.post(event);
    return event.getResult();
  }

  public static void onRaidStart(ServerLevel level, Raid raid) {
    NeoForge.EVENT_BUS.post(new RaidStartEvent(level, raid));
  }

  public static void onRaidVictory(ServerLevel level, Raid raid) {
    NeoForge.EVENT_BUS.post(new RaidVictoryEvent(level, raid));
  }

  public static void onRaidLoss(ServerLevel level, Raid raid) {
    NeoForge.EVENT_BUS.post(new RaidLossEvent(level, raid));
  }

  public static void onRaidStop(ServerLevel level, Raid raid) {
    NeoForge.EVENT_BUS.post(new RaidStopEvent(level, raid));
  }
}
