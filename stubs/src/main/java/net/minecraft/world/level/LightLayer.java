// Stand-in for Minecraft's LightLayer (the host cannot be had here).
package net.minecraft.world.level;

public enum LightLayer {
    SKY, BLOCK
}
