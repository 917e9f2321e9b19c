// Stand-in for NeoForge's RegistryBuilder (the host cannot be had here): makes a new registry for NewRegistryEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> key;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /** Syncing only matters to clients, which this host has none of. */
    public RegistryBuilder<T> sync(boolean sync) { return this; }

    public Registry<T> create() { return new MappedRegistry<>(key); }
}
