// Stand-in for Minecraft's Illusioner (the host cannot be had here): only what the mod and the host use.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Illusioner extends AbstractIllager {
    public Illusioner(EntityType<? extends Illusioner> type, Level level) { super(type, level); }
    @Override
    public SoundEvent getCelebrateSound() { return SoundEvents.ILLUSIONER_AMBIENT; }
    @Override
    public float getMaxHealth() { return 32.0F; }
}
