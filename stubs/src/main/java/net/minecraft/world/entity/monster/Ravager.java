// Stand-in for Minecraft's Ravager (the host cannot be had here): only what the mod and the host use.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Ravager extends Raider {
    public Ravager(EntityType<? extends Ravager> type, Level level) { super(type, level); }
    @Override
    public SoundEvent getCelebrateSound() { return SoundEvents.RAVAGER_CELEBRATE; }
    @Override
    public float getMaxHealth() { return 100.0F; }
    @Override
    public double getMovementSpeed() { return 0.3; }
}
