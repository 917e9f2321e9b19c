// Stand-in for Minecraft's DimensionType (the host cannot be had here): only what the mod asks.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasRaids) {
}
