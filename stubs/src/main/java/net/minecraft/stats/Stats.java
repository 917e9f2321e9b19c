// Stand-in for Minecraft's Stats (the host cannot be had here): the custom stat type and the vanilla raid stats.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>(BuiltInRegistries.CUSTOM_STAT);
    public static final ResourceLocation RAID_TRIGGER = custom("raid_trigger");
    public static final ResourceLocation RAID_WIN = custom("raid_win");

    private static ResourceLocation custom(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        CUSTOM.get(id, StatFormatter.DEFAULT);
        return id;
    }
}
