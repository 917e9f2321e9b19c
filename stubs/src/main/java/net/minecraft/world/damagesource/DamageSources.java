// Stand-in for Minecraft's DamageSources (the host cannot be had here): the damage sources the host makes.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public static final DamageSources INSTANCE = new DamageSources();

    public DamageSource genericKill() { return new DamageSource("genericKill", null); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }
}
