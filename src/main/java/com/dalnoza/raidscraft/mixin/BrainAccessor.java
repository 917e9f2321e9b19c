/*
 * Exposes Brain's private default activity so SetRaidStatusMixin can read it.
 */
package com.dalnoza.raidscraft.mixin;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.schedule.Activity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Brain.class)
public interface BrainAccessor {

	@Accessor("defaultActivity")
	Activity getDefaultActivity();

}
