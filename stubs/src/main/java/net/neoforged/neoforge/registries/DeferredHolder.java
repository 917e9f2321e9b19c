// Stand-in for NeoForge's DeferredHolder (the host cannot be had here): a holder for an entry a DeferredRegister adds later.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

    @SuppressWarnings("unchecked")
    private Optional<Holder.Reference<R>> delegate() {
        return Optional.ofNullable((Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry())).flatMap(r -> r.getHolder(key));
    }

    @SuppressWarnings("unchecked")
    public T get() { return (T) delegate().orElseThrow(() -> new IllegalStateException("Registry Object not present: " + key.location())).value(); }
    public R value() { return get(); }
    public ResourceKey<R> getKey() { return key; }
    public ResourceLocation getId() { return key.location(); }
    public boolean isBound() { return delegate().isPresent(); }
    public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    public Stream<TagKey<R>> tags() { return delegate().map(Holder::tags).orElse(Stream.of()); }
    @Override public <A> A getData(DataMapType<R, A> type) { return delegate().map(h -> h.getData(type)).orElse(null); }
    @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().map(key::equals).orElse(false); }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
