/*
 * Consumes the data BadOmenMobEffectMixin stored in RaidOmen. On a Raid Omen tick the hook starts
 * or extends a mod raid at the stored position, clears the data and ends the call with false,
 * skipping vanilla's raid start. Without stored data, vanilla runs unless the config disables
 * vanilla raids.
 */
package com.dalnoza.raidscraft.mixin;

import com.dalnoza.raidscraft.RaidsCraft;
import com.dalnoza.raidscraft.raid.RaidOmen;
import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaidsHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.RaidOmenMobEffect;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RaidOmenMobEffect.class)
public abstract class RaidOmenMobEffectMixin {

	@Inject(method = "applyEffectTick", at = @At("HEAD"), cancellable = true)
	private void inject$raidcraft$applyEffectTick(LivingEntity entity, int amplifier, CallbackInfoReturnable<Boolean> cir) {
		if (entity instanceof ServerPlayer player && !player.isSpectator()) {
			ServerLevel serverLevel = player.serverLevel();
			Holder<RaidType> raidType = RaidOmen.getRaidType(player).orElse(null);
			BlockPos pos = RaidOmen.getPosition(player).orElse(null);

			// Both stored values must be present, and the level must have a raid store; otherwise
			// nothing is cancelled here.
			RaidsHelper.get(serverLevel).ifPresent(raids -> {
				if (raidType != null && pos != null) {
					raids.createOrExtendRaid(serverLevel, raidType, pos, player);
					// Clearing the stored data stops a later tick from starting a second raid from
					// the same values.
					RaidOmen.remove(player);
					cir.setReturnValue(false);
				}
			});
		}
		// Vanilla raids stay off while the server config says so.
		if (!cir.isCancelled() && RaidsCraft.disableVanillaRaid()) {
			// setReturnValue also cancels, so this is reached only when no mod raid was started.
			// Returning false then skips vanilla's raid code.
			cir.setReturnValue(false);
		}
	}
}
