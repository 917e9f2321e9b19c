// Stand-in for Mojang's DataFixerUpper DynamicOps (the library cannot be had here): how a codec reads and writes a format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createList(Stream<T> values);

    T createMap(Stream<Pair<T, T>> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    DataResult<T> mergeToList(T list, T value);

    DataResult<T> mergeToMap(T map, T key, T value);

    T remove(T input, String key);

    <U> U convertTo(DynamicOps<U> outOps, T input);

    default T emptyMap() { return createMap(Stream.empty()); }
    default T createByte(byte value) { return createNumeric(value); }
    default T createShort(short value) { return createNumeric(value); }
    default T createInt(int value) { return createNumeric(value); }
    default T createLong(long value) { return createNumeric(value); }
    default T createFloat(float value) { return createNumeric(value); }
    default T createDouble(double value) { return createNumeric(value); }
    default T createBoolean(boolean value) { return createByte((byte) (value ? 1 : 0)); }
    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.byteValue() != 0); }
    default DataResult<MapLike<T>> getMap(T input) { return getMapValues(input).map(s -> MapLike.of(this, s.toList())); }

    default DataResult<T> mergeToList(T list, List<T> values) {
        DataResult<T> result = DataResult.success(list);
        for (T value : values) result = result.flatMap(l -> mergeToList(l, value));
        return result;
    }

    default DataResult<T> mergeToPrimitive(T prefix, T value) { return prefix.equals(empty()) ? DataResult.success(value) : DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value); }
    default RecordBuilder<T> mapBuilder() { return new RecordBuilder<>(this); }

    /** Converts {@code input} of this format to {@code outOps}' format by looking at what kind of value it is. */
    default <U> U convertMap(DynamicOps<U> outOps, T input) { return outOps.createMap(getMapValues(input).getOrThrow().map(e -> Pair.of(convertTo(outOps, e.getFirst()), convertTo(outOps, e.getSecond())))); }
    /**
     * In this stub, input that is not a list makes getOrThrow throw IllegalStateException, as
     * convertMap above does for input that is not a map, whereas DataFixerUpper's versions take
     * the missing stream as empty and produce an empty list or map.
     */
    default <U> U convertList(DynamicOps<U> outOps, T input) { return outOps.createList(getStream(input).getOrThrow().map(e -> convertTo(outOps, e))); }
}
