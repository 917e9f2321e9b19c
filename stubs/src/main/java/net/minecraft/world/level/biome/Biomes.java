// Stand-in for Minecraft's Biomes (the host cannot be had here): biome keys.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public abstract class Biomes {
    public static final ResourceKey<Biome> PLAINS = key("plains");
    public static final ResourceKey<Biome> MUSHROOM_FIELDS = key("mushroom_fields");

    private static ResourceKey<Biome> key(String name) { return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name)); }
    /** Fills the biome registry with these biomes. */
    public static void bootstrap(BootstrapContext<Biome> context) {
        context.register(PLAINS, new Biome());
        context.register(MUSHROOM_FIELDS, new Biome());
    }
}
