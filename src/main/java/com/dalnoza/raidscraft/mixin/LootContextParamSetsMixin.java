/*
 * Copies the mod's loot context parameter sets into the vanilla id map once vanilla static setup
 * has finished. Both kinds of set can then be looked up by id.
 */
package com.dalnoza.raidscraft.mixin;

import com.google.common.collect.BiMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.throwables.MixinException;

@Mixin(LootContextParamSets.class)
public abstract class LootContextParamSetsMixin {

    @Inject(method = "<clinit>", at = @At("TAIL"))
    private static void inject$raidscraft$clinit(CallbackInfo ci) {
        // The mod's class shares the vanilla simple name, so it is fully qualified here. A key
        // already present has its value replaced, while a set already bound to another key makes
        // Guava's BiMap throw.
        for (var entry : com.dalnoza.raidscraft.loot.parameters.LootContextParamSets.REGISTRY.entrySet()) {
            getRegistry().put(entry.getKey(), entry.getValue());
        }
    }

    @Accessor("REGISTRY")
    public static BiMap<ResourceLocation, LootContextParamSet> getRegistry() {
        // Mixin replaces this body with a real getter, so the throw fires only if the accessor was
        // not applied.
        throw new MixinException("Accessor LootContextParamSets REGISTRY");
    }

}
