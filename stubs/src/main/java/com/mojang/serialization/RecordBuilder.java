// Stand-in for Mojang's DataFixerUpper RecordBuilder (the library cannot be had here): collects map entries while encoding.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final List<Pair<T, T>> entries = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public RecordBuilder(DynamicOps<T> ops) { this.ops = ops; }
    public DynamicOps<T> ops() { return ops; }

    public RecordBuilder<T> add(T key, T value) {
        entries.add(Pair.of(key, value));
        return this;
    }

    public RecordBuilder<T> add(String key, T value) { return add(ops.createString(key), value); }
    public RecordBuilder<T> add(String key, DataResult<T> value) { return add(DataResult.success(ops.createString(key)), value); }

    public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
        withErrorsFrom(key).withErrorsFrom(value);
        if (key.isSuccess() && value.isSuccess()) add(key.getOrThrow(), value.getOrThrow());
        return this;
    }

    public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
        result.error().ifPresent(e -> errors.add(e.message()));
        return this;
    }

    public DataResult<T> build(T prefix) {
        DataResult<T> result;
        if (ops.empty().equals(prefix)) {
            result = DataResult.success(ops.createMap(entries.stream()));
        } else {
            result = DataResult.success(prefix);
            for (Pair<T, T> e : entries) result = result.flatMap(m -> ops.mergeToMap(m, e.getFirst(), e.getSecond()));
        }
        if (errors.isEmpty()) return result;
        String message = String.join("; ", errors);
        return result.flatMap(r -> DataResult.error(() -> message, r));
    }
}
