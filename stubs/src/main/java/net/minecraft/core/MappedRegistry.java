// Stand-in for Minecraft's MappedRegistry (the host cannot be had here): the one registry implementation of the host.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    private final Map<DataMapType<T, ?>, Map<ResourceKey<T>, ?>> dataMaps = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * This registry never freezes, so registering after bootstrap still succeeds here, unlike the
     * game's registry, which throws once it is frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> k, T value) {
        if (byId.containsKey(k.location())) throw new IllegalStateException("Adding duplicate key '" + k + "' to registry " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(this, k, value);
        byId.put(k.location(), holder);
        byValue.put(value, holder);
        return holder;
    }

    public ResourceLocation getKey(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h == null ? null : h.key().location();
    }

    public T get(ResourceLocation id) { return getHolder(id).map(Holder::value).orElse(null); }
    public T get(ResourceKey<T> k) { return getHolder(k).map(Holder::value).orElse(null); }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> k) { return getHolder(k.location()); }
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h : Holder.direct(value);
    }

    /**
     * This answers the live key view of the map, so removing from it drops entries; the game's
     * registry answers an unmodifiable view.
     */
    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> map = new LinkedHashMap<>();
        byId.values().forEach(h -> map.put(h.key(), h.value()));
        return map.entrySet();
    }

    public Stream<Holder.Reference<T>> holders() { return List.copyOf(byId.values()).stream(); }
    public Iterator<T> iterator() { return stream().iterator(); }
    public int size() { return byId.size(); }
    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }
    public HolderSet.Named<T> getOrCreateTag(TagKey<T> tag) { return tags.computeIfAbsent(tag, HolderSet.Named::new); }

    public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        Map<Holder<T>, Set<TagKey<T>>> byHolder = new HashMap<>();
        tags.forEach((tag, set) -> set.bind(List.of()));
        newTags.forEach((tag, holders) -> {
            getOrCreateTag(tag).bind(holders);
            holders.forEach(h -> byHolder.computeIfAbsent(h, x -> new HashSet<>()).add(tag));
        });
        byId.values().forEach(r -> r.bindTags(byHolder.getOrDefault(r, Set.of())));
    }

    public Codec<T> byNameCodec() {
        return ResourceLocation.CODEC.flatXmap(
                id -> Optional.ofNullable(get(id)).map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id)),
                v -> Optional.ofNullable(getKey(v)).map(DataResult::success)
                        .orElseGet(() -> DataResult.error(() -> "Unknown registry element in " + key.location() + ": " + v)));
    }

    public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            public ResourceKey<? extends Registry<? extends T>> key() { return key; }
            public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return getHolder(k); }
            public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.of(getOrCreateTag(tag)); }
            public Stream<Holder.Reference<T>> listElements() { return holders(); }
        };
    }

    @SuppressWarnings("unchecked")
    public <A> Map<ResourceKey<T>, A> getDataMap(DataMapType<T, A> type) { return (Map<ResourceKey<T>, A>) dataMaps.getOrDefault(type, Map.of()); }
    public <A> void setDataMap(DataMapType<T, A> type, Map<ResourceKey<T>, A> values) { dataMaps.put(type, Map.copyOf(values)); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
