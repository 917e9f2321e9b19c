// Stand-in for Minecraft's HolderSet (the host cannot be had here): only what the mod calls.
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();
    Either<TagKey<T>, List<Holder<T>>> unwrap();

    default Stream<Holder<T>> stream() { return contents().stream(); }
    default int size() { return contents().size(); }
    default Holder<T> get(int i) { return contents().get(i); }
    default Iterator<Holder<T>> iterator() { return contents().iterator(); }
    default Optional<TagKey<T>> unwrapKey() { return unwrap().left(); }

    /**
     * A Named set here searches its own bound contents, whereas the game's Named set asks the
     * holder whether it carries the tag.
     */
    default boolean contains(Holder<T> holder) {
        for (Holder<T> h : contents()) if (h == holder || h.is(holder)) return true;
        return false;
    }

    default Optional<Holder<T>> getRandomElement(RandomSource random) {
        return size() == 0 ? Optional.empty() : Optional.of(get(random.nextInt(size())));
    }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) { return new Direct<>(Arrays.asList(holders)); }
    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(holders); }
    static <T> HolderSet<T> empty() { return new Direct<>(List.of()); }

    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<? extends Holder<T>> contents) { this.contents = List.copyOf(contents); }

        public List<Holder<T>> contents() { return contents; }
        public Either<TagKey<T>, List<Holder<T>>> unwrap() { return Either.right(contents); }
        @Override public boolean equals(Object o) { return o instanceof Direct<?> d && d.contents.equals(contents); }
        @Override public int hashCode() { return contents.hashCode(); }
        @Override public String toString() { return "DirectSet" + contents; }
    }

    /** A tag's holders; empty until the tags are loaded. */
    final class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private List<Holder<T>> contents = List.of();

        public Named(TagKey<T> key) { this.key = key; }

        public TagKey<T> key() { return key; }
        public List<Holder<T>> contents() { return contents; }
        public void bind(List<Holder<T>> contents) { this.contents = List.copyOf(contents); }
        public Either<TagKey<T>, List<Holder<T>>> unwrap() { return Either.left(key); }
        @Override public String toString() { return "NamedSet(" + key + ")" + contents; }
    }
}
