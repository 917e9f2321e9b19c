// Stand-in for Minecraft's BootstrapContext (the host cannot be had here): what a registry bootstrap registers into and looks up.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);

    <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey);

    /** A context that registers into the registry and looks up in the provider. */
    static <T> BootstrapContext<T> of(Registry<T> registry, net.minecraft.core.HolderLookup.Provider lookups) {
        return new BootstrapContext<>() {
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                return registry.register(key, value);
            }

            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                return lookups.lookupOrThrow(registryKey);
            }
        };
    }
}
