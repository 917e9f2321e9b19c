// Stand-in for Minecraft's Evoker (the host cannot be had here): only what the mod and the host use.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Evoker extends AbstractIllager {
    public Evoker(EntityType<? extends Evoker> type, Level level) { super(type, level); }
    @Override
    public SoundEvent getCelebrateSound() { return SoundEvents.EVOKER_CELEBRATE; }
}
