/*
 * Turns a player's Bad Omen tick into a trigger for the mod's raids. For the first ominous raid
 * type that finds a village section near the player, the hook stores the type, the section centre
 * and the amplifier in RaidOmen, then grants Raid Omen. RaidOmenMobEffectMixin later reads that
 * stored data to start the raid.
 */
package com.dalnoza.raidscraft.mixin;

import com.dalnoza.raidscraft.raid.RaidOmen;
import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaidsHelper;
import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.tags.RaidTypeTags;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.BadOmenMobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BadOmenMobEffect.class)
public abstract class BadOmenMobEffectMixin {

	/**
	 * When an ominous raid type finds a village section, this hook ends the call with false, so Bad
	 * Omen is used up, and vanilla Bad Omen handling is skipped. If none is found, the vanilla body
	 * runs unchanged.
	 */
	@Inject(method = "applyEffectTick", at = @At("HEAD"), cancellable = true)
	private void inject$raidcraft$applyEffectTick(LivingEntity entity, int amplifier, CallbackInfoReturnable<Boolean> cir) {
		// Non-players, spectators, peaceful worlds and spots already inside a mod raid all fall
		// through to the vanilla body.
		if (entity instanceof ServerPlayer player && !player.isSpectator()) {
			ServerLevel serverLevel = player.serverLevel();
			BlockPos blockPos = player.blockPosition();
			if (serverLevel.getDifficulty() != Difficulty.PEACEFUL && RaidsHelper.getRaidAt(serverLevel, blockPos).isEmpty()) {
				// Both lookups throw, rather than skip quietly, if the raid type registry or the
				// ominous tag is absent.
				HolderLookup.RegistryLookup<RaidType> registry = serverLevel.registryAccess().lookupOrThrow(Registries.RAID_TYPE);
				HolderSet<RaidType> holderSet = registry.getOrThrow(RaidTypeTags.OMINOUS);

				// Tag iteration order picks the winner: the first type that returns a non-null
				// section centre is used, and the loop stops there.
				for (Holder<RaidType> holder : holderSet) {
					RaidType raidType = holder.value();
					BlockPos sectionCenter = raidType.findVillageSectionCenter(serverLevel, blockPos);
					if (sectionCenter != null) {

						RaidOmen.update(player, omen -> omen
							.setRaidType(holder)
							.setPosition(sectionCenter)
							.setLevel(amplifier)
						);

						// 600 ticks is 30 seconds at the usual 20 ticks per second, and the Bad
						// Omen amplifier carries over as the Raid Omen level.
						player.addEffect(new MobEffectInstance(MobEffects.RAID_OMEN, 600, amplifier));

						cir.setReturnValue(false);
						break;
					}
				}
			}
		}
	}

}
