/*
 * Chooses the sound to use for a given raid wave. The codec accepts either a plain direct sound or
 * a variant dispatched by its registered type name, and when encoding writes Direct instances in
 * the plain form and all others through the dispatch. Lookup pairs a set of sounds with a fallback
 * sound.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.BuiltInRegistries;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.sounds.SoundEvent;

public interface WaveBasedSound {

    /**
     * lazyInitialized defers reading the type registry until the codec is first used.
     */
    Codec<WaveBasedSound> CODEC = Codec.lazyInitialized(() -> {
        Codec<WaveBasedSound> codec = BuiltInRegistries.WAVE_BASED_SOUND_TYPE.byNameCodec().dispatch(WaveBasedSound::codec, Function.identity());
        // Direct is tried first when decoding.
        return Codec.either(WaveBasedSounds.Direct.CODEC, codec)
                .xmap(either -> either.map(Function.identity(), Function.identity()), waveBasedSound -> waveBasedSound instanceof WaveBasedSounds.Direct direct ? Either.left(direct) : Either.right(waveBasedSound));
    });

    static WaveBasedSound direct(SoundEvent sound) {
        return new WaveBasedSounds.Direct(Holder.direct(sound));
    }

    static WaveBasedSound direct(Holder<SoundEvent> sound) {
        return new WaveBasedSounds.Direct(sound);
    }

    static WaveBasedSound lookup(HolderSet<SoundEvent> sounds, WaveBasedSound fallback) {
        return new WaveBasedSounds.Lookup(sounds, fallback);
    }

    Holder<SoundEvent> provide(int wave);

    MapCodec<? extends WaveBasedSound> codec();
}
