/*
 * An event posted before a raid is created, carrying the level, the raid type holder, the position
 * and an optional player. Its result starts at DEFAULT, and listeners may replace it through
 * setResult. RaidEventHooks reads the result back once every listener has run. The constructor is
 * protected, so the event is built from within this package or by a subclass.
 */
package com.dalnoza.raidscraft.event.raid;

import com.dalnoza.raidscraft.raid.RaidType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

public class CreateRaidEvent extends Event {

  private final ServerLevel level;
  private final Holder<RaidType> type;
  private final BlockPos pos;
  /**
   * Null when the raid is created without a player.
   */
  @Nullable
  private final ServerPlayer player;
  /**
   * When several listeners set a result, the last write is the one the poster reads.
   */
  private Result result = Result.DEFAULT;

  protected CreateRaidEvent(ServerLevel level, Holder<RaidType> type, BlockPos pos, @Nullable ServerPlayer player) {
    this.level = level;
    this.type = type;
    this.pos = pos;
    this.player = player;
  }

  public BlockPos getPos() {
    return this.pos;
  }

  public ServerLevel getLevel() {
    return this.level;
  }

  public Holder<RaidType> getType() {
    return this.type;
  }

  public Result getResult() {
    return this.result;
  }

  public void setResult(final Result result) {
    this.result = result;
  }

  @Nullable
  public ServerPlayer getPlayer() {
    return this.player;
  }
}
