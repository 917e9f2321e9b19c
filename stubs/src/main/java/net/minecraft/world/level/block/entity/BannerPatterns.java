// Stand-in for Minecraft's BannerPatterns (the host cannot be had here): the pattern keys the mod names.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BannerPatterns {
    public static final ResourceKey<BannerPattern> STRIPE_BOTTOM = key("stripe_bottom");
    public static final ResourceKey<BannerPattern> STRIPE_CENTER = key("stripe_center");
    public static final ResourceKey<BannerPattern> STRIPE_MIDDLE = key("stripe_middle");
    public static final ResourceKey<BannerPattern> HALF_HORIZONTAL = key("half_horizontal");
    public static final ResourceKey<BannerPattern> RHOMBUS_MIDDLE = key("rhombus");
    public static final ResourceKey<BannerPattern> BORDER = key("border");
    public static final ResourceKey<BannerPattern> CIRCLE_MIDDLE = key("circle");

    private static ResourceKey<BannerPattern> key(String name) {
        return ResourceKey.create(Registries.BANNER_PATTERN, ResourceLocation.withDefaultNamespace(name));
    }

    /** Fills the banner pattern registry with these patterns. */
    public static void bootstrap(BootstrapContext<BannerPattern> context) {
        // Only these seven patterns are registered, whereas Minecraft registers every pattern it
        // ships.
        for (ResourceKey<BannerPattern> key : new ResourceKey[]{STRIPE_BOTTOM, STRIPE_CENTER, STRIPE_MIDDLE, HALF_HORIZONTAL, RHOMBUS_MIDDLE, BORDER, CIRCLE_MIDDLE}) {
            ResourceLocation id = key.location();
            context.register(key, new BannerPattern(id, "block.minecraft.banner." + id.getPath()));
        }
    }
}
