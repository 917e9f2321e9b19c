// Stand-in for Minecraft's RegistryCodecs (the host cannot be had here): holder-set codecs ("#tag", an id, or a list of ids).
package net.minecraft.core;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        Codec<Holder<E>> element = RegistryFixedCodec.create(registryKey);
        return new Codec<>() {
            public <T> DataResult<Pair<HolderSet<E>, T>> decode(DynamicOps<T> ops, T input) {
                Optional<String> s = ops.getStringValue(input).result();
                if (s.isPresent() && s.get().startsWith("#")) {
                    Optional<HolderGetter<E>> getter = RegistryOps.getter(ops, registryKey);
                    if (getter.isEmpty()) return DataResult.error(() -> "Can't access registry " + registryKey.location());
                    return ResourceLocation.read(s.get().substring(1)).flatMap(id -> getter.get().get(TagKey.create(registryKey, id))
                            .<DataResult<Pair<HolderSet<E>, T>>>map(set -> DataResult.success(Pair.of(set, input)))
                            .orElseGet(() -> DataResult.error(() -> "Missing tag: '" + id + "' in '" + registryKey.location() + "'")));
                }
                if (s.isPresent()) return element.decode(ops, input).map(p -> p.mapFirst(HolderSet::direct));
                return element.listOf().decode(ops, input).map(p -> p.mapFirst(HolderSet::direct));
            }

            public <T> DataResult<T> encode(HolderSet<E> set, DynamicOps<T> ops, T prefix) {
                Optional<TagKey<E>> tag = set.unwrapKey();
                if (tag.isPresent()) return DataResult.success(ops.createString("#" + tag.get().location()));
                if (set.size() == 1) return element.encode(set.get(0), ops, prefix);
                return element.listOf().encode(new ArrayList<>(set.contents()), ops, prefix);
            }
        };
    }

    private RegistryCodecs() {
    }
}
