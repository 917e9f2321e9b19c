/*
 * Hooks this mod's spawning and ticking into the server. When the level's custom spawner list is
 * built, it can drop the vanilla patrol spawner and then adds this mod's patrol and raid spawners.
 * After each overworld tick it advances the level's raid store, and register() installs one
 * instance on the NeoForge bus.
 */
package com.dalnoza.raidscraft.event;

import com.dalnoza.raidscraft.RaidsCraft;
import com.dalnoza.raidscraft.patrol.level.PatrolSpawner;
import com.dalnoza.raidscraft.raid.RaidsHelper;
import com.dalnoza.raidscraft.raid.level.RaidSpawner;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ModifyCustomSpawnersEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public final class LevelEventListener {

  public static void register() {
    NeoForge.EVENT_BUS.register(new LevelEventListener());
  }

  private LevelEventListener() {
  }

  @SubscribeEvent
  public void onModifyCustomSpawners(final ModifyCustomSpawnersEvent event) {
    // Vanilla patrols stay off while the server config says so.
    if (RaidsCraft.disableVanillaPatrol()) {
      event.getCustomSpawners().removeIf(spawner -> spawner instanceof net.minecraft.world.level.levelgen.PatrolSpawner);
    }
    // Both spawners are added whether or not the vanilla patrol spawner was removed above.
    event.addCustomSpawner(new PatrolSpawner());
    event.addCustomSpawner(new RaidSpawner());
  }

  @SubscribeEvent
  public void onLevelTickPost(final LevelTickEvent.Post event) {
    if (event.getLevel() instanceof ServerLevel level && level.dimension().equals(Level.OVERWORLD)) {
      final ProfilerFiller profiler = level.getProfiler();
      // Gives raid ticking its own named profiler section; the push here and the pop below must
      // stay paired.
      profiler.push("raidcraft_raids");
      // Runs only for the overworld; the raid store is created on first use and then ticked.
      RaidsHelper.getOrCreate(level).tick(level);
      profiler.pop();
    }
  }
}
