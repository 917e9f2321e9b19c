// Stand-in for Mojang's DataFixerUpper MapLike (the library cannot be had here): only what is called.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface MapLike<T> {
    T get(T key);

    T get(String key);

    Stream<Pair<T, T>> entries();

    /** A map view over key/value pairs; keys are compared by their string value. */
    static <T> MapLike<T> of(DynamicOps<T> ops, List<Pair<T, T>> entries) {
        return new MapLike<>() {
            public T get(T key) {
                return ops.getStringValue(key).result().map(this::get).orElse(null);
            }

            public T get(String key) {
                for (Pair<T, T> e : entries) {
                    if (ops.getStringValue(e.getFirst()).result().filter(key::equals).isPresent()) return e.getSecond();
                }
                return null;
            }

            public Stream<Pair<T, T>> entries() {
                return entries.stream();
            }

            @Override
            public String toString() {
                return "MapLike[{" + entries.stream().map(e -> ops.getStringValue(e.getFirst()).result().orElse(String.valueOf(e.getFirst())) + ": " + e.getSecond())
                        .collect(Collectors.joining(", ")) + "}]";
            }
        };
    }
}
