// Stand-in for Mojang's DataFixerUpper DelegatingOps (the library cannot be had here): ops that forward to other ops.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.stream.Stream;

public abstract class DelegatingOps<T> implements DynamicOps<T> {
    protected final DynamicOps<T> delegate;

    protected DelegatingOps(DynamicOps<T> delegate) { this.delegate = delegate; }
    public T empty() { return delegate.empty(); }
    public T emptyMap() { return delegate.emptyMap(); }
    public T createNumeric(Number v) { return delegate.createNumeric(v); }
    public T createByte(byte v) { return delegate.createByte(v); }
    public T createShort(short v) { return delegate.createShort(v); }
    public T createInt(int v) { return delegate.createInt(v); }
    public T createLong(long v) { return delegate.createLong(v); }
    public T createFloat(float v) { return delegate.createFloat(v); }
    public T createDouble(double v) { return delegate.createDouble(v); }
    public T createBoolean(boolean v) { return delegate.createBoolean(v); }
    public T createString(String v) { return delegate.createString(v); }
    public T createList(Stream<T> v) { return delegate.createList(v); }
    public T createMap(Stream<Pair<T, T>> v) { return delegate.createMap(v); }
    public DataResult<Number> getNumberValue(T in) { return delegate.getNumberValue(in); }
    public DataResult<Boolean> getBooleanValue(T in) { return delegate.getBooleanValue(in); }
    public DataResult<String> getStringValue(T in) { return delegate.getStringValue(in); }
    public DataResult<Stream<T>> getStream(T in) { return delegate.getStream(in); }
    public DataResult<Stream<Pair<T, T>>> getMapValues(T in) { return delegate.getMapValues(in); }
    public DataResult<MapLike<T>> getMap(T in) { return delegate.getMap(in); }
    public DataResult<T> mergeToList(T list, T value) { return delegate.mergeToList(list, value); }
    public DataResult<T> mergeToMap(T map, T key, T value) { return delegate.mergeToMap(map, key, value); }
    public T remove(T in, String key) { return delegate.remove(in, key); }
    public <U> U convertTo(DynamicOps<U> outOps, T in) { return delegate.convertTo(outOps, in); }
}
