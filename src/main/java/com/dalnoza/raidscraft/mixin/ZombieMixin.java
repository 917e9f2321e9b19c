/*
 * Gives mobs built on Zombie the same five raid goals that RaiderMixin adds to raiders.
 */
package com.dalnoza.raidscraft.mixin;

import com.dalnoza.raidscraft.entity.ai.goal.LongDistancePatrolGoal;
import com.dalnoza.raidscraft.entity.ai.goal.ObtainRaidLeaderBannerGoal;
import com.dalnoza.raidscraft.entity.ai.goal.PathfindToRaidGoal;
import com.dalnoza.raidscraft.entity.ai.goal.RaiderCelebration;
import com.dalnoza.raidscraft.entity.ai.goal.RaiderMoveThroughVillageGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Zombie.class)
public abstract class ZombieMixin extends Monster {

	/**
	 * Lets the class compile as a Monster subclass with access to goalSelector.
	 */
	protected ZombieMixin(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	@Inject(method = "registerGoals", at = @At("TAIL"))
	private void raidcraft$registerGoals(CallbackInfo ci) {
		// TAIL injection appends these goals after Zombie's own. Lower numbers rank first, from
		// banner pickup at 1 to celebration at 5.
		this.goalSelector.addGoal(1, new ObtainRaidLeaderBannerGoal(this));
		this.goalSelector.addGoal(3, new PathfindToRaidGoal(this));
		this.goalSelector.addGoal(4, new LongDistancePatrolGoal(this));
		this.goalSelector.addGoal(4, new RaiderMoveThroughVillageGoal(this));
		this.goalSelector.addGoal(5, new RaiderCelebration(this));
	}

}
