/*
 * Builds string codecs for three game enums, each built only on first use through
 * Codec.lazyInitialized. Decoding scans the enum's values and matches the input ignoring case,
 * returning an error result when nothing matches, so bad input fails the parse instead of
 * throwing. Encoding writes one fixed spelling that the decoder accepts again.
 */
package com.dalnoza.raidscraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Locale;
import java.util.function.Function;

import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.ai.village.poi.PoiManager;

public final class Codecs {

    public static final Codec<PoiManager.Occupancy> OCCUPANCY = Codec.lazyInitialized(() -> {

        final PoiManager.Occupancy[] values = PoiManager.Occupancy.values();

        // Linear scan over the cached values array; for example "Has_Space" and "HAS_SPACE" both
        // decode to HAS_SPACE.
        final Function<String, DataResult<PoiManager.Occupancy>> to = name -> {
            for (final PoiManager.Occupancy occupancy : values) {
                if (occupancy.name().equalsIgnoreCase(name)) {
                    return DataResult.success(occupancy);
                }
            }
            return DataResult.error(() -> "Unknown enum %s form Occupancy.".formatted(name));
        };

        // Writes the lowercased constant name, so HAS_SPACE becomes "has_space"; Locale.ROOT keeps
        // the lowercasing the same on any system locale.
        final Function<PoiManager.Occupancy, String> from = occupancy -> occupancy.name().toLowerCase(Locale.ROOT);

        return Codec.STRING.comapFlatMap(to, from);
    });

    public static final Codec<BossEvent.BossBarColor> BOSS_BAR_COLOR = Codec.lazyInitialized(() -> {

        final BossEvent.BossBarColor[] values = BossEvent.BossBarColor.values();

        // Matches against getName() rather than the constant name, and encoding also uses
        // getName(), so written values decode back to the same color.
        final Function<String, DataResult<BossEvent.BossBarColor>> to = name -> {
            for (final BossEvent.BossBarColor bossBarColor : values) {
                if (bossBarColor.getName().equalsIgnoreCase(name)) {
                    return DataResult.success(bossBarColor);
                }
            }
            return DataResult.error(() -> "Unknown enum %s form BossEvent$BossBarColor.".formatted(name));
        };

        return Codec.STRING.comapFlatMap(to, BossEvent.BossBarColor::getName);
    });

    public static final Codec<BossEvent.BossBarOverlay> BOSS_BAR_OVERLAY = Codec.lazyInitialized(() -> {

        final BossEvent.BossBarOverlay[] values = BossEvent.BossBarOverlay.values();

        // Same lookup as the color codec, keyed on the overlay's getName().
        final Function<String, DataResult<BossEvent.BossBarOverlay>> to = name -> {
            for (final BossEvent.BossBarOverlay bossBarOverlay : values) {
                if (bossBarOverlay.getName().equalsIgnoreCase(name)) {
                    return DataResult.success(bossBarOverlay);
                }
            }
            return DataResult.error(() -> "Unknown enum %s form BossEvent$BossBarOverlay.".formatted(name));
        };

        return Codec.STRING.comapFlatMap(to, BossEvent.BossBarOverlay::getName);
    });

    private Codecs() {
    }
}
