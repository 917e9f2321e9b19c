/*
 * Defines the sound variants that pick a sound event for a raid wave, and registers their map
 * codecs under the wave-based sound type registry. Direct always yields the same sound. Lookup
 * indexes a sound list by wave number and defers to a nested fallback once the list runs out. Each
 * record returns its registered map codec from codec(), which is how a dispatching codec finds the
 * variant's type when encoding. The static register(IEventBus) call must reach the mod event bus
 * for the two entries to exist.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class WaveBasedSounds {
    private static final DeferredRegister<MapCodec<? extends WaveBasedSound>> DEFERRED_REGISTER = DeferredRegister.create(Registries.WAVE_BASED_SOUND_TYPE, "raidscraft");

    public static final Supplier<MapCodec<Direct>> DIRECT = register("direct", Direct.MAP_CODEC);
    public static final Supplier<MapCodec<Lookup>> LOOKUP = register("lookup", Lookup.MAP_CODEC);

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private static <T extends WaveBasedSound> Supplier<MapCodec<T>> register(String name, MapCodec<T> codec) {
        return DEFERRED_REGISTER.register(name, () -> codec);
    }

    private WaveBasedSounds() {

    }

    public record Direct(Holder<SoundEvent> sound) implements WaveBasedSound {
        /**
         * Bare form that reads and writes only the sound event, with no wrapping field.
         */
        public static final Codec<Direct> CODEC = SoundEvent.CODEC.xmap(Direct::new, Direct::sound);
        /**
         * Object form with a single "sound" field, registered as the direct type.
         */
        public static final MapCodec<Direct> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                SoundEvent.CODEC.fieldOf("sound").forGetter(Direct::sound)
        ).apply(instance, Direct::new));

        @Override
        public Holder<SoundEvent> provide(int wave) {
            return this.sound;
        }

        @Override
        public MapCodec<? extends WaveBasedSound> codec() {
            return MAP_CODEC;
        }
    }

    public record Lookup(HolderSet<SoundEvent> sounds, WaveBasedSound fallback) implements WaveBasedSound {
        public static final MapCodec<Lookup> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                RegistryCodecs.homogeneousList(net.minecraft.core.registries.Registries.SOUND_EVENT).fieldOf("sounds").forGetter(Lookup::sounds),
                WaveBasedSound.CODEC.fieldOf("fallback").forGetter(Lookup::fallback)
        ).apply(instance, Lookup::new));

        @Override
        public Holder<SoundEvent> provide(int wave) {
            // Waves count from 1, so wave 1 reads index 0. With three sounds, wave 4 goes to the
            // fallback, which may itself be another Lookup.
            return (wave <= this.sounds.size())
                    ? this.sounds.get(wave-1)
                    : this.fallback.provide(wave);
        }

        @Override
        public MapCodec<? extends WaveBasedSound> codec() {
            return MAP_CODEC;
        }
    }

}
