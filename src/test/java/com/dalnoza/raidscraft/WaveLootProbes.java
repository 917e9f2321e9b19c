/*
 * Entities are collected as they join and reported in LevelTickEvent.Post, one "[probe]" line per
 * living entity with its type, main-hand item and passenger types, so the line shows their state
 * at the end of the tick rather than at join time.
 */
package com.dalnoza.raidscraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/** Runs inside the host (see Host): after each tick, prints the entities that joined with main hand and riders. */
public final class WaveLootProbes {
    public static void watch() {
        List<Entity> joined = new ArrayList<>();
        NeoForge.EVENT_BUS.addListener((EntityJoinLevelEvent e) -> joined.add(e.getEntity()));
        NeoForge.EVENT_BUS.addListener((LevelTickEvent.Post e) -> {
            for (Entity x : joined) {
                if (x instanceof LivingEntity l) {
                    System.out.println("[probe] " + BuiltInRegistries.ENTITY_TYPE.getKey(x.getType()) + " hand="
                            + BuiltInRegistries.ITEM.getKey(l.getItemBySlot(EquipmentSlot.MAINHAND).getItem()) + " riders="
                            + x.getPassengers().stream().map(p -> BuiltInRegistries.ENTITY_TYPE.getKey(p.getType())).toList());
                }
            }
            // Cleared after each report so every entity is printed once; the list is shared only
            // by the two listeners of one watch call.
            joined.clear();
        });
    }
}
