// Stand-in for Minecraft's AbstractIllager (the host cannot be had here): the illager raiders.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends Raider {
    protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) { super(type, level); }
    @Override
    public float getMaxHealth() { return 24.0F; }
}
