/*
 * Builds identifiers in the raidscraft namespace, so id("raid_loss") gives raidscraft:raid_loss,
 * and checks whether the kubejs mod is loaded.
 */
package com.dalnoza.raidscraft.util;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

public final class Util {

    public static ResourceLocation id(final String path) {
        return ResourceLocation.fromNamespaceAndPath("raidscraft", path);
    }

    public static boolean isKubeJSLoaded() {
        return ModList.get().isLoaded("kubejs");
    }

    private Util() {
    }
}
