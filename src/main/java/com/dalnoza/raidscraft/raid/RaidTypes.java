/*
 * Declares the registry keys for two raid types and, when the data bootstrap runs, registers a
 * RaidType for each from a RaidType.Builder chain. Each chain goes through the private
 * register(context, key, builder) helper, which adds the name, victory and loss texts from the
 * key's id before building. The raid type gets a custom banner, built from banner patterns looked
 * up in the same bootstrap context. The zombie siege sets no banner and no rewards, so it keeps
 * the builder defaults: a plain white banner and an empty rewards Optional.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.dalnoza.raidscraft.util.Util;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.util.Unit;
import net.minecraft.world.BossEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BannerPatternLayers;
import net.minecraft.world.level.block.entity.BannerPatterns;

public final class RaidTypes {

    // @formatter:off
    public static final ResourceKey<RaidType>
            RAID = register("raid"),
            ZOMBIE_SIEGE = register("zombie_siege");
    // @formatter:on

    public static void bootstrap(BootstrapContext<RaidType> context) {
        // raiderTypes(getter, keys...) resolves every key with getOrThrow on this lookup, so
        // bootstrap fails if any listed raider type key is not registered in the context.
        var raiderTypeGetter = context.lookup(Registries.RAIDER_TYPE);
        // Passed to getIllagerBanner, which resolves every pattern with getOrThrow, so a missing
        // banner pattern also stops bootstrap.
        var bannerPatternGetter = context.lookup(net.minecraft.core.registries.Registries.BANNER_PATTERN);

        // @formatter:off
            register(context, RAID, RaidType.builder()
                    .display(builder -> builder
                            .color(BossEvent.BossBarColor.RED)
                            .overlay(BossEvent.BossBarOverlay.NOTCHED_12))
                    .sound(SoundEvents.RAID_HORN)
                    .village(builder -> builder
                            .jobSite(PoiTypeTags.VILLAGE)
                            .jobSiteOccupancy(PoiManager.Occupancy.IS_OCCUPIED)
                            .home(PoiTypes.HOME))
                    .banner(getIllagerBanner(bannerPatternGetter))
                    .raiderTypes(raiderTypeGetter,
                            RaiderTypes.VINDICATOR,
                            RaiderTypes.EVOKER,
                            RaiderTypes.PILLAGER,
                            RaiderTypes.WITCH,
                            RaiderTypes.RAVAGER)
                    .canJoinMobs(EntityType.VINDICATOR,
                            EntityType.EVOKER,
                            EntityType.PILLAGER,
                            EntityType.WITCH,
                            EntityType.VINDICATOR,
                            EntityType.RAVAGER)
                    .rewards(
                            RaidReward.applyMobEffect(
                                    HolderSet.direct(MobEffects.HERO_OF_THE_VILLAGE),
                                    RaidOmenLevelBasedValue.constant(2400F),
                                    RaidOmenLevelBasedValue.constant(2400F),
                                    RaidOmenLevelBasedValue.perLevel(1F),
                                    RaidOmenLevelBasedValue.perLevel(1F)))
            );
            // @formatter:on

        register(context, ZOMBIE_SIEGE, RaidType.builder()
                .display(builder -> builder
                        .color(BossEvent.BossBarColor.GREEN)
                        .overlay(BossEvent.BossBarOverlay.NOTCHED_12))
                .sound(SoundEvents.ZOMBIE_AMBIENT)
                .village(builder -> builder
                        .jobSite(PoiTypeTags.VILLAGE)
                        .home(com.dalnoza.raidscraft.poi.PoiTypes.DOOR))
                .raiderTypes(raiderTypeGetter,
                        RaiderTypes.ZOMBIE,
                        RaiderTypes.ZOMBIE_VILLAGER,
                        RaiderTypes.SKELETON)
                .canJoinMobs(EntityType.ZOMBIE));
    }

    // @formatter:off
    // Convenience method to provide nicely formatted components from the location.
    private static void register(BootstrapContext<RaidType> context, ResourceKey<RaidType> key,
                                 RaidType.Builder builder) {
        // This display consumer runs after the caller's own display settings on the same
        // DisplayInfo.Builder, so name, victory and loss set here override earlier ones. The keys
        // come from the raid id, for example RAID gives "event.<namespace>.raid.raid" and
        // "event.<namespace>.raid.raid.victory".
        context.register(key, builder
                .display(info -> info
                        .name(Component.translatable(key.location().toLanguageKey("event", "raid")))
                        .victory(Component.translatable(
                                key.location().toLanguageKey("event", "raid.victory")))
                        .loss(Component.translatable(key.location().toLanguageKey("event", "raid.loss"))))
                .build());
    }
    // @formatter:on

    private static ItemStack getIllagerBanner(HolderGetter<BannerPattern> getter) {
        // A white banner is the base that the pattern layers are drawn on.
        var banner = new ItemStack(Items.WHITE_BANNER);
        // Layers are applied in the order they are added, each one over the previous ones. BORDER
        // is added twice, so the black border ends up on top of the light gray one.
        var pattern = new BannerPatternLayers.Builder()
                // @formatter:off
                .add(getter.getOrThrow(BannerPatterns.RHOMBUS_MIDDLE), DyeColor.CYAN)
                .add(getter.getOrThrow(BannerPatterns.STRIPE_BOTTOM), DyeColor.LIGHT_GRAY)
                .add(getter.getOrThrow(BannerPatterns.STRIPE_CENTER), DyeColor.GRAY)
                .add(getter.getOrThrow(BannerPatterns.BORDER), DyeColor.LIGHT_GRAY)
                .add(getter.getOrThrow(BannerPatterns.STRIPE_MIDDLE), DyeColor.BLACK)
                .add(getter.getOrThrow(BannerPatterns.HALF_HORIZONTAL), DyeColor.LIGHT_GRAY)
                .add(getter.getOrThrow(BannerPatterns.CIRCLE_MIDDLE), DyeColor.LIGHT_GRAY)
                .add(getter.getOrThrow(BannerPatterns.BORDER), DyeColor.BLACK)
                // @formatter:on
                .build();

        // Storing the built layers in the stack's components is what makes the banner render the
        // patterns.
        banner.set(DataComponents.BANNER_PATTERNS, pattern);
        // HIDE_ADDITIONAL_TOOLTIP keeps the pattern list out of the item's tooltip.
        banner.set(DataComponents.HIDE_ADDITIONAL_TOOLTIP, Unit.INSTANCE);
        // The name uses the vanilla ominous banner translation key in gold, so it reads like the
        // vanilla raid banner.
        banner.set(DataComponents.ITEM_NAME,
                Component.translatable("block.minecraft.ominous_banner").withStyle(ChatFormatting.GOLD));

        // RaidType keeps this stack, and getLeaderBannerInstance hands out copies of it.
        return banner;
    }

    /**
     * Called by the static field initializers, so both keys exist as soon as the class loads,
     * before bootstrap uses them.
     */
    private static ResourceKey<RaidType> register(String name) {
        return ResourceKey.create(Registries.RAID_TYPE, Util.id(name));
    }

    /**
     * No instances are made, since every member is static.
     */
    private RaidTypes() {
        // NO-OP.
    }
}
