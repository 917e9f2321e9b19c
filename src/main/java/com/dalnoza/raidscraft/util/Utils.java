/*
 * Static helpers that build resource ids in the "raidscraft" namespace and check whether the
 * "kubejs" mod is loaded.
 */
package com.dalnoza.raidscraft.util;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

public final class Utils {
    public static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath("raidscraft", name);
    }

    public static boolean isKubeJSLoaded() {
        return ModList.get().isLoaded("kubejs");
    }

    private Utils() {}
}
