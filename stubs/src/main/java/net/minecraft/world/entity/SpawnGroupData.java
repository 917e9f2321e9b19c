// Stand-in for Minecraft's SpawnGroupData (the host cannot be had here): data shared by a spawned group.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
