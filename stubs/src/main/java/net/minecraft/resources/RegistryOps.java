// Stand-in for Minecraft's RegistryOps (the host cannot be had here): ops that give codecs the registries.
package net.minecraft.resources;

import com.mojang.serialization.DelegatingOps;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;

public class RegistryOps<T> extends DelegatingOps<T> {
    private final HolderLookup.Provider provider;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider provider) {
        super(delegate);
        this.provider = provider;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider provider) {
        return new RegistryOps<>(delegate instanceof RegistryOps<T> r ? r.delegate : delegate, provider);
    }

    /** The registry's getter when the ops are registry ops that have it, else none. */
    public static <T, E> Optional<HolderGetter<E>> getter(DynamicOps<T> ops, ResourceKey<? extends Registry<? extends E>> registryKey) {
        return ops instanceof RegistryOps<T> r ? r.provider.<E>lookup(registryKey).map(l -> l) : Optional.empty();
    }
}
