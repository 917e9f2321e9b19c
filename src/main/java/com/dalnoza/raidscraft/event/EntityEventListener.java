/*
 * Keeps raid membership in step with the lives of server-side mobs. A ticking mob that is not in a
 * raid may be pulled into a raid found at its position. A mob reloaded from disk is put back into
 * its stored wave and leader slot. Damage refreshes the raid's boss bar, and death takes the mob
 * out of its raid and credits a player killer. Only Mob instances in a ServerLevel are handled,
 * and register() puts one instance on the NeoForge bus.
 */
package com.dalnoza.raidscraft.event;

import com.dalnoza.raidscraft.advancements.CriteriaTriggers;
import com.dalnoza.raidscraft.raid.Raid;
import com.dalnoza.raidscraft.raid.Raider;
import com.dalnoza.raidscraft.raid.RaiderHelper;
import com.dalnoza.raidscraft.raid.RaidsHelper;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public final class EntityEventListener {

  public static void register() {
    NeoForge.EVENT_BUS.register(new EntityEventListener());
  }

  private EntityEventListener() {
  }

  @SubscribeEvent
  public void onEntityTickPost(final EntityTickEvent.Post event) {
    final Entity entity = event.getEntity();

    if (entity.level() instanceof ServerLevel level && entity instanceof Mob mob) {
      // This lookup runs on every tick for every server mob, but only an empty result leads on to
      // the timed join check.
      final var existingRaid = RaiderHelper.getCurrentRaid(level, mob);
      // Mobs outside a raid check once per second whether they can join a nearby one
      if (existingRaid.isEmpty() && level.getGameTime() % 20L == 0L) {
        RaidsHelper.getRaidAt(level, entity.blockPosition())
            .ifPresent(raid -> {
              if (RaidsHelper.canJoinRaid(mob, raid)) {
                // Uses the number of groups spawned so far as the wave the mob joins; the null and
                // true arguments go straight to joinRaid.
                raid.joinRaid(level, raid.getGroupsSpawned(), mob, null, true);
              }
            });
      }
    }
  }

  @SubscribeEvent
  public void onEntityJoinLevel(final EntityJoinLevelEvent event) {
    // Skips client levels and freshly spawned entities, so only mobs restored from a save go on to
    // rebuild their raid links.
    if (!(event.getLevel() instanceof ServerLevel level) || !event.loadedFromDisk()) {
      return;
    }

    final Entity entity = event.getEntity();
    if (entity instanceof Mob mob) {
      RaiderHelper.getCurrentRaid(level, mob).ifPresent(raid -> {
        final int wave = RaiderHelper.getWave(mob);
        // Re-adds the mob under the wave number it stored, passing false where the tick handler's
        // join path passes true.
        raid.addWaveMob(level, wave, mob, false);
        if (RaiderHelper.isLeader(mob)) {
          raid.setLeader(wave, mob);
        }
      });
    }
  }

  @SubscribeEvent
  public void onLivingDamagePost(final LivingDamageEvent.Post event) {
    final LivingEntity livingEntity = event.getEntity();

    if (livingEntity.level() instanceof ServerLevel level && livingEntity instanceof Mob mob) {
      final Raider raider = RaiderHelper.get(mob);
      // Looks up the raid by the id the mob stores and refreshes its bar on each hit; if no raid
      // has that id, nothing happens.
      RaidsHelper.getRaid(level, raider.raidId())
          .ifPresent(Raid::updateBossbar);
    }
  }

  @SubscribeEvent
  public void onLivingDeath(final LivingDeathEvent event) {
    final LivingEntity victim = event.getEntity();
    final Entity attacker = event.getSource().getEntity();

    if (victim.level() instanceof ServerLevel level && victim instanceof Mob victimMob) {
      final Raider raider = RaiderHelper.get(victimMob);
      Raid raid = RaiderHelper.getCurrentRaid(level, victimMob).orElse(null);
      ServerPlayer player = null;

      // The type is checked against EntityType.PLAYER before the cast, so non-player attackers and
      // deaths with no attacking entity leave player null.
      if (attacker != null && attacker.getType() == EntityType.PLAYER) {
        player = (ServerPlayer) attacker;
      }

      // A player who kills at a raid of this mod triggers the accomplice criterion; the
      // advancement's own predicate picks the victims that count.
      if (player != null && RaidsHelper.getRaidAt(level, victim.blockPosition()).isPresent()) {
        CriteriaTriggers.CRIMINAL_OF_THE_VILLAGE.get().trigger(player, victim, event.getSource());
      }

      if (raid != null) {
        // A dead leader frees its wave's leader slot before the mob itself is removed from the
        // raid.
        if (raider.leader()) {
          raid.removeLeader(raider.wave());
        }

        raid.removeFromRaid(level, victimMob, false);

        if (player != null) {
          // Only a player killer is credited; deaths caused by mobs or the environment credit
          // nobody.
          raid.addHeroesOfTheVillage(player);
        }
      }
    }
  }
}
