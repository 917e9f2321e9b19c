/*
 * Gives mobs built on AbstractSkeleton the raid goals that RaiderMixin and ZombieMixin also add.
 * Once the vanilla goal list is built, five more goals are added: carrying the leader banner,
 * travelling to a raid, long-distance patrol, moving through a village and celebrating.
 */
package com.dalnoza.raidscraft.mixin;

import com.dalnoza.raidscraft.entity.ai.goal.LongDistancePatrolGoal;
import com.dalnoza.raidscraft.entity.ai.goal.ObtainRaidLeaderBannerGoal;
import com.dalnoza.raidscraft.entity.ai.goal.PathfindToRaidGoal;
import com.dalnoza.raidscraft.entity.ai.goal.RaiderCelebration;
import com.dalnoza.raidscraft.entity.ai.goal.RaiderMoveThroughVillageGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractSkeleton.class)
public abstract class AbstractSkeletonMixin extends Monster implements RangedAttackMob {

	/**
	 * Lets the class compile as a Monster subclass, which is what makes the inherited goalSelector
	 * reachable from the hook.
	 */
	protected AbstractSkeletonMixin(EntityType<? extends Monster> entityType, Level level) {
		super(entityType, level);
	}

	@Inject(method = "registerGoals", at = @At("TAIL"))
	private void raidcraft$registerGoals(CallbackInfo ci) {
		// The hook runs at TAIL, after vanilla registerGoals, so these goals join the vanilla
		// ones. In a GoalSelector a lower number wins, so banner pickup at 1 outranks travel at 3,
		// the two goals sharing 4, and celebration at 5.
		this.goalSelector.addGoal(1, new ObtainRaidLeaderBannerGoal(this));
		this.goalSelector.addGoal(3, new PathfindToRaidGoal(this));
		this.goalSelector.addGoal(4, new LongDistancePatrolGoal(this));
		this.goalSelector.addGoal(4, new RaiderMoveThroughVillageGoal(this));
		this.goalSelector.addGoal(5, new RaiderCelebration(this));
	}

}
