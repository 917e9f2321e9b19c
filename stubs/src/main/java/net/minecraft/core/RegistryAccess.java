// Stand-in for Minecraft's RegistryAccess (the host cannot be had here): the registries a level sees.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);
    Stream<Registry<?>> registries();

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    default Stream<ResourceKey<? extends Registry<?>>> listRegistries() { return registries().map(Registry::key); }
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return this.<T>registry(key).map(Registry::asLookup);
    }

    interface Frozen extends RegistryAccess {
    }

    /** An access over the given registries (a later registry with the same key replaces an earlier one). */
    static Frozen of(List<? extends Registry<?>> list) {
        Map<ResourceKey<?>, Registry<?>> map = new LinkedHashMap<>();
        list.forEach(r -> map.put(r.key(), r));
        return new Frozen() {
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.ofNullable((Registry<E>) map.get(key));
            }

            public Stream<Registry<?>> registries() { return map.values().stream(); }
        };
    }
}
