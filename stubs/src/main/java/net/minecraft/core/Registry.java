// Stand-in for Minecraft's Registry (the host cannot be had here): only what the mod and host call.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public interface Registry<T> extends Iterable<T> {
    ResourceLocation ROOT_REGISTRY_NAME = ResourceLocation.withDefaultNamespace("root");

    ResourceKey<? extends Registry<T>> key();
    /**
     * Real Minecraft declares register only on WritableRegistry, with a RegistrationInfo as a
     * third argument; this stub puts a two-argument register on Registry itself, and the static
     * register helpers below call it directly.
     */
    Holder.Reference<T> register(ResourceKey<T> key, T value);
    ResourceLocation getKey(T value);
    T get(ResourceLocation id);
    T get(ResourceKey<T> key);
    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
    Holder<T> wrapAsHolder(T value);
    Set<ResourceLocation> keySet();
    Set<Map.Entry<ResourceKey<T>, T>> entrySet();
    Stream<Holder.Reference<T>> holders();
    Optional<HolderSet.Named<T>> getTag(TagKey<T> tag);
    HolderSet.Named<T> getOrCreateTag(TagKey<T> tag);
    /** Binds the loaded tags: each tag's holder set and each holder's tags; tags not given become empty. */
    void bindTags(Map<TagKey<T>, List<Holder<T>>> tags);
    Codec<T> byNameCodec();
    HolderLookup.RegistryLookup<T> asLookup();
    int size();
    <A> Map<ResourceKey<T>, A> getDataMap(DataMapType<T, A> type);
    <A> void setDataMap(DataMapType<T, A> type, Map<ResourceKey<T>, A> values);

    default T getOrThrow(ResourceKey<T> key) {
        T value = get(key);
        if (value == null) throw new IllegalStateException("Missing key in " + key() + ": " + key);
        return value;
    }

    default Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(get(id)); }
    default Optional<T> getOptional(ResourceKey<T> key) { return Optional.ofNullable(get(key)); }
    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
    }
    default boolean containsKey(ResourceLocation id) { return keySet().contains(id); }
    default boolean containsKey(ResourceKey<T> key) { return getHolder(key).isPresent(); }
    default Stream<T> stream() { return holders().map(Holder.Reference::value); }

    static <T> T register(Registry<? super T> registry, String id, T value) {
        return register(registry, ResourceLocation.parse(id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        return register(registry, ResourceKey.create(registry.key(), id), value);
    }

    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        registry.register(key, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return registry.register(ResourceKey.create(registry.key(), id), value);
    }
}
