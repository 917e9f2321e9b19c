// Stand-in for Minecraft's Holder (the host cannot be had here): only what the mod calls.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public interface Holder<T> {
    T value();
    boolean isBound();
    Optional<ResourceKey<T>> unwrapKey();
    Stream<TagKey<T>> tags();

    default boolean is(ResourceLocation id) { return unwrapKey().map(k -> k.location().equals(id)).orElse(false); }
    default boolean is(ResourceKey<T> key) { return unwrapKey().map(k -> k == key).orElse(false); }
    default boolean is(Predicate<ResourceKey<T>> p) { return unwrapKey().map(p::test).orElse(false); }
    default boolean is(TagKey<T> tag) { return tags().anyMatch(tag::equals); }
    default boolean is(Holder<T> o) { return o == this || o.unwrapKey().map(k -> is(k)).orElse(o.value() == value()); }

    default ResourceKey<T> getKey() { return unwrapKey().orElse(null); }

    /** NeoForge's data map lookup: the value the loaded data map gives this registered holder, or null. */
    default <A> A getData(DataMapType<T, A> type) { return null; }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        public boolean isBound() { return true; }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        public Stream<TagKey<T>> tags() { return Stream.of(); }
    }

    /**
     * A reference is constructed already holding its key and value, so isBound is always true;
     * Minecraft's references can start unbound and throw when value() is read before binding.
     */
    class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private final T value;
        private Set<TagKey<T>> tags = Set.of();

        public Reference(Registry<T> owner, ResourceKey<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }
        public T value() { return value; }
        public boolean isBound() { return true; }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        public Stream<TagKey<T>> tags() { return tags.stream(); }
        public void bindTags(Set<TagKey<T>> tags) { this.tags = Set.copyOf(tags); }
        @Override public <A> A getData(DataMapType<T, A> type) { return owner.getDataMap(type).get(key); }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
