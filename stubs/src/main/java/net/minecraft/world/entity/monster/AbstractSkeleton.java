// Stand-in for Minecraft's AbstractSkeleton (the host cannot be had here): a bow-carrying monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }
    /**
     * Vanilla also adds goals for avoiding the sun, looking around and targeting; here only the
     * stroll runs.
     */
    @Override
    protected void registerGoals() { goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0, 120)); }
    @Override
    protected void populateDefaultEquipmentSlots(DifficultyInstance difficulty) { setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.BOW)); }
}
