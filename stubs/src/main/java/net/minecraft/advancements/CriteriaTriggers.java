// Stand-in for Minecraft's CriteriaTriggers (the host cannot be had here): the vanilla triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class CriteriaTriggers {
    public static final PlayerTrigger RAID_WIN = Registry.register(BuiltInRegistries.TRIGGER_TYPES, "minecraft:hero_of_the_village", new PlayerTrigger());
    public static final PlayerTrigger RAID_OMEN = Registry.register(BuiltInRegistries.TRIGGER_TYPES, "minecraft:voluntary_exile", new PlayerTrigger());

    private CriteriaTriggers() {
    }
}
