// Stand-in for Minecraft's Unit (the host cannot be had here): the single value of a flag component.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public enum Unit {
    INSTANCE;

    /** Written as an empty map. */
    public static final Codec<Unit> CODEC = new Codec<>() {
        public <T> DataResult<T> encode(Unit u, DynamicOps<T> ops, T prefix) {
            return DataResult.success(ops.emptyMap());
        }

        public <T> DataResult<Pair<Unit, T>> decode(DynamicOps<T> ops, T input) {
            return DataResult.success(Pair.of(INSTANCE, input));
        }
    };
}
