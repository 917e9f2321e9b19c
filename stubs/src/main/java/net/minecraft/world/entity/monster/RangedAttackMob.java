// Stand-in for Minecraft's RangedAttackMob (the host cannot be had here): marks a mob that shoots (this host has no projectiles).
package net.minecraft.world.entity.monster;

public interface RangedAttackMob {
}
