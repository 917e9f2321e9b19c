/*
 * Widens two vanilla raid checks so that mod raids count too. Each hook acts only when vanilla
 * returned false, and then asks about the mod raid at the entity's position. A vanilla true is
 * never turned into false.
 */
package com.dalnoza.raidscraft.mixin;

import com.dalnoza.raidscraft.raid.RaidsHelper;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VillagerGoalPackages.class)
public abstract class VillagerGoalPackagesMixin {

	@Inject(method = "raidExistsAndActive", at = @At("RETURN"), cancellable = true)
	private static void inject$raidcraft$raidExistsAndActive(ServerLevel level, LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
		// Example: no vanilla raid is here, but a mod raid is active and not over, so the result
		// flips to true.
		if (!cir.getReturnValue()) {
			RaidsHelper.getRaidAt(level, entity.blockPosition()).ifPresent(raid -> {
				if (raid.isActive() && !raid.isOver()) {
					cir.setReturnValue(true);
				}
			});
		}
	}

	@Inject(method = "raidExistsAndNotVictory", at = @At("RETURN"), cancellable = true)
	private static void inject$raidcraft$raidExistsAndNotVictory(ServerLevel level, LivingEntity entity, CallbackInfoReturnable<Boolean> cir) {
		// A mod raid counts here only once it has been won; one still running leaves the result
		// false.
		if (!cir.getReturnValue()) {
			RaidsHelper.getRaidAt(level, entity.blockPosition()).ifPresent(raid -> {
				if (raid.isVictory()) {
					cir.setReturnValue(true);
				}
			});
		}
	}
}
