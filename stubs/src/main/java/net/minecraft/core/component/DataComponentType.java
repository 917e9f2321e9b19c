// Stand-in for Minecraft's DataComponentType (the host cannot be had here): a typed item component, saved with its codec.
package net.minecraft.core.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface DataComponentType<T> {
    /** A component map as {"<type id>": value, ...}, each value with its type's codec; transient types are left out. */
    @SuppressWarnings("unchecked")
    Codec<Map<DataComponentType<?>, Object>> VALUE_MAP_CODEC = new Codec<>() {
        public <O> DataResult<O> encode(Map<DataComponentType<?>, Object> map, DynamicOps<O> ops, O prefix) {
            java.util.List<Pair<O, O>> out = new java.util.ArrayList<>();
            for (Map.Entry<DataComponentType<?>, Object> e : map.entrySet()) {
                if (e.getKey().codec() == null) continue;
                ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
                DataResult<O> value = ((Codec<Object>) e.getKey().codec()).encodeStart(ops, e.getValue());
                if (value.result().isEmpty()) return DataResult.error(() -> "Component " + id + ": " + value.error().get().message());
                out.add(Pair.of(ops.createString(String.valueOf(id)), value.result().get()));
            }
            return DataResult.success(ops.createMap(out.stream()));
        }

        public <O> DataResult<Pair<Map<DataComponentType<?>, Object>, O>> decode(DynamicOps<O> ops, O input) {
            return ops.getMapValues(input).flatMap(entries -> {
                Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();
                for (Pair<O, O> p : entries.toList()) {
                    String name = ops.getStringValue(p.getFirst()).result().orElse("");
                    ResourceLocation id = ResourceLocation.tryParse(name);
                    DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
                    if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown or transient component: " + name);
                    DataResult<?> value = type.codec().parse(ops, p.getSecond());
                    if (value.result().isEmpty()) return DataResult.error(() -> "Component " + name + ": " + value.error().get().message());
                    map.put(type, value.result().get());
                }
                return DataResult.success(Pair.of(map, input));
            });
        }
    };

    /** The save codec, or null for a transient type. */
    Codec<T> codec();

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * With no persistent codec this builds a transient type, while the game's builder throws
         * when neither a codec nor a network codec has been given.
         */
        public DataComponentType<T> build() {
            Codec<T> c = codec;
            return new DataComponentType<>() {
                public Codec<T> codec() { return c; }
                @Override public String toString() { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this)); }
            };
        }
    }
}
