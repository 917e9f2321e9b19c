// Stand-in for Minecraft's Zombie (the host cannot be had here): a monster with vanilla's strolling goal.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
    @Override
    protected void registerGoals() { goalSelector.addGoal(7, new RandomStrollGoal(this, 1.0, 120)); }
    @Override
    public double getMovementSpeed() { return 0.23; }
}
