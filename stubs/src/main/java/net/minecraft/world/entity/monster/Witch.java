// Stand-in for Minecraft's Witch (the host cannot be had here): only what the mod and the host use.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Witch extends Raider {
    public Witch(EntityType<? extends Witch> type, Level level) { super(type, level); }
    @Override
    public SoundEvent getCelebrateSound() { return SoundEvents.WITCH_CELEBRATE; }
    @Override
    public float getMaxHealth() { return 26.0F; }
}
