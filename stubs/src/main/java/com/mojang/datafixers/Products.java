// Stand-in for Mojang's DataFixerUpper Products (the library cannot be had here): the field groups of a record codec.
package com.mojang.datafixers;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class Products {
    private abstract static class P<O> {
        final List<RecordCodecBuilder<O, ?>> fields;

        P(RecordCodecBuilder<O, ?>... fields) {
            this.fields = List.of(fields);
        }

        <R> RecordCodecBuilder<O, R> build(Function<Object[], R> f) {
            return RecordCodecBuilder.combine(fields, f);
        }
    }

    public static final class P1<O, T1> extends P<O> {
        public P1(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        /**
         * In this stub the Instance argument of every P class's apply is ignored, and the fields
         * are joined straight through RecordCodecBuilder.combine with the function applied to the
         * decoded values in field order, whereas DataFixerUpper's apply runs the function through
         * the given applicative instance.
         */
        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function<T1, R> f) { return build(a -> f.apply((T1) a[0])); }
    }

    public static final class P2<O, T1, T2> extends P<O> {
        public P2(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, BiFunction<T1, T2, R> f) { return build(a -> f.apply((T1) a[0], (T2) a[1])); }
    }

    public static final class P3<O, T1, T2, T3> extends P<O> {
        public P3(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function3<T1, T2, T3, R> f) { return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2])); }
    }

    public static final class P4<O, T1, T2, T3, T4> extends P<O> {
        public P4(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function4<T1, T2, T3, T4, R> f) { return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3])); }
    }

    public static final class P5<O, T1, T2, T3, T4, T5> extends P<O> {
        public P5(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function5<T1, T2, T3, T4, T5, R> f) { return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4])); }
    }

    public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> extends P<O> {
        public P7(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function7<T1, T2, T3, T4, T5, T6, T7, R> f) { return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6])); }
    }

    public static final class P8<O, T1, T2, T3, T4, T5, T6, T7, T8> extends P<O> {
        public P8(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> f) { return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7])); }
    }

    public static final class P15<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15> extends P<O> {
        public P15(RecordCodecBuilder<O, ?>... fields) { super(fields); }

        public <R> RecordCodecBuilder<O, R> apply(RecordCodecBuilder.Instance<O> i, Function15<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, R> f) { return build(a -> f.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6], (T8) a[7], (T9) a[8], (T10) a[9], (T11) a[10], (T12) a[11], (T13) a[12], (T14) a[13], (T15) a[14])); }
    }
}
