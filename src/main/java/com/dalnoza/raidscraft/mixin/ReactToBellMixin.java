/*
 * Replaces what a mob does when it reacts to a bell. It is sent to hide only when neither a mod
 * raid nor a vanilla raid covers its position, so a bell rung during a raid leaves its activity as
 * it is.
 */
package com.dalnoza.raidscraft.mixin;

import com.dalnoza.raidscraft.raid.RaidsHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.ReactToBell;
import net.minecraft.world.entity.schedule.Activity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ReactToBell.class)
public abstract class ReactToBellMixin {

	@Inject(method = "lambda$create$0", at = @At("HEAD"), cancellable = true)
	private static void inject$raidcraft$create(ServerLevel level, LivingEntity livingEntity, long gameTime, CallbackInfoReturnable<Boolean> cir) {
		Brain<?> brain = livingEntity.getBrain();
		BlockPos blockPos = livingEntity.blockPosition();

		// Only hide when neither a custom nor a vanilla raid is going on here
		if (RaidsHelper.getRaidAt(level, blockPos).isEmpty() && level.getRaidAt(blockPos) == null) {
			brain.setActiveActivityIfPossible(Activity.HIDE);
		}

		// The hook always returns true and cancels, whatever the raid check found, so the vanilla
		// body of this lambda never runs.
		cir.setReturnValue(true);
	}

}
