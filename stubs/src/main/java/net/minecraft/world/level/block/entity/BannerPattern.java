// Stand-in for Minecraft's BannerPattern (the host cannot be had here): a data-driven banner pattern.
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceLocation;

public record BannerPattern(ResourceLocation assetId, String translationKey) {
    public static final Codec<BannerPattern> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.CODEC.fieldOf("asset_id").forGetter(BannerPattern::assetId),
            Codec.STRING.fieldOf("translation_key").forGetter(BannerPattern::translationKey)
    ).apply(i, BannerPattern::new));
    /**
     * This codec decodes only ids of registered patterns, whereas Minecraft's codec also accepts a
     * pattern written inline.
     */
    public static final Codec<Holder<BannerPattern>> CODEC = RegistryFixedCodec.create(Registries.BANNER_PATTERN);
}
