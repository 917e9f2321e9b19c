/*
 * Declares the registry keys of the built-in raider types and, during data generation, registers
 * each one with its entity type and spawn counts per wave. Each count list becomes a wave lookup
 * whose fallback repeats the list's last entry.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.util.Util;

import java.util.List;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

/**
 * Keys and data generation bootstrap for the raider types this mod defines.
 */
public final class RaiderTypes {

    // @formatter:off
    public static final ResourceKey<RaiderType>
            VINDICATOR = register("vindicator"),
            EVOKER = register("evoker"),
            PILLAGER = register("pillager"),
            WITCH = register("witch"),
            RAVAGER = register("ravager"),
            ZOMBIE = register("zombie"),
            ZOMBIE_VILLAGER = register("zombie_villager"),
            SKELETON = register("skeleton");
    // @formatter:on

    public static void bootstrap(BootstrapContext<RaiderType> context) {
        // Illager counts for waves 1 to 7 follow vanilla raids; later waves repeat the last value.
        register(context, VINDICATOR, EntityType.VINDICATOR, 0, 2, 0, 1, 4, 2, 5);
        register(context, EVOKER, EntityType.EVOKER, 0, 0, 0, 0, 1, 1, 2);
        register(context, PILLAGER, EntityType.PILLAGER, 4, 3, 3, 4, 4, 4, 2);
        register(context, WITCH, EntityType.WITCH, 0, 0, 0, 3, 0, 0, 1);
        register(context, RAVAGER, EntityType.RAVAGER, 0, 0, 1, 0, 1, 0, 2);
        // The zombie, zombie villager and skeleton lists hold three entries; past them the last
        // value repeats, so zombies keep spawning 5.
        register(context, ZOMBIE, EntityType.ZOMBIE, 3, 4, 5);
        register(context, ZOMBIE_VILLAGER, EntityType.ZOMBIE_VILLAGER, 1, 1, 2);
        register(context, SKELETON, EntityType.SKELETON, 1, 2, 2);
    }

    private static void register(BootstrapContext<RaiderType> context, ResourceKey<RaiderType> key,
                                 EntityType<?> entityType, Integer... spawnsPerWave) {
        // At least one count is needed, since the fallback reads the last element; an empty list
        // would throw ArrayIndexOutOfBoundsException.
        context.register(key, RaiderType.builder(entityType)
                .spawnsPerWave(WaveBasedValue.lookup(List.of(spawnsPerWave),
                        WaveBasedValue.constant(spawnsPerWave[spawnsPerWave.length - 1])))
                .build());
    }

    /**
     * Builds a key in the raider type registry from the location Util.id makes of the name.
     */
    private static ResourceKey<RaiderType> register(String name) {
        return ResourceKey.create(Registries.RAIDER_TYPE, Util.id(name));
    }

    private RaiderTypes() {
    }
}
