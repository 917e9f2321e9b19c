// Stand-in for Minecraft's Biome (the host cannot be had here): the flat world has one biome; a biome holds nothing the mod reads.
package net.minecraft.world.level.biome;

public final class Biome {
}
