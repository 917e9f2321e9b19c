// Stand-in for NeoForge's DataPackRegistryEvent (the host cannot be had here): mods declare registries loaded from data packs.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.DataPackLoader;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class DataPackRegistryEvent extends Event implements IModBusEvent {
    public static class NewRegistry extends DataPackRegistryEvent {
        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
            DataPackLoader.addRegistry(key, codec);
        }

        /** The network codec only matters for clients, which this host has none of. */
        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
            DataPackLoader.addRegistry(key, codec);
        }
    }
}
