/*
 * Runs after the vanilla raid-status check reports true. If a mod raid covers the mob's position,
 * its brain is moved to the raid or pre-raid activity.
 */
package com.dalnoza.raidscraft.mixin;

import com.dalnoza.raidscraft.raid.RaidsHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.SetRaidStatus;
import net.minecraft.world.entity.schedule.Activity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SetRaidStatus.class)
public abstract class SetRaidStatusMixin {

	@Inject(method = "lambda$create$0", at = @At("RETURN"))
	private static void inject$raidcraft$create(ServerLevel level, LivingEntity livingEntity, long gameTime, CallbackInfoReturnable<Boolean> cir) {
		// Because the hook sits at RETURN, only calls where vanilla returned true get the extra
		// mod raid handling.
		if (cir.getReturnValue()) {
			Brain<?> brain = livingEntity.getBrain();
			BlockPos blockPos = livingEntity.blockPosition();

			// The cast works because BrainAccessor is mixed into Brain at load time.
			BrainAccessor brainAccessor = (BrainAccessor) brain;

			if (brainAccessor.getDefaultActivity() != Activity.RAID || brainAccessor.getDefaultActivity() != Activity.PRE_RAID) {
				RaidsHelper.getRaidAt(level, blockPos).ifPresent(raid -> {
					// Example: a raid whose first wave has not spawned, or one waiting between
					// waves, gives PRE_RAID. RAID applies only once a wave has spawned and is in
					// progress. Both the default and the active activity are set.
					if (raid.hasFirstWaveSpawned() && !raid.isBetweenWaves()) {
						brain.setDefaultActivity(Activity.RAID);
						brain.setActiveActivityIfPossible(Activity.RAID);
					} else {
						brain.setDefaultActivity(Activity.PRE_RAID);
						brain.setActiveActivityIfPossible(Activity.PRE_RAID);
					}
				});
			}
		}
	}
}
