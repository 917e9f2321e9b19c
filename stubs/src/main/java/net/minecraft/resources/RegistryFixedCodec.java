// Stand-in for Minecraft's RegistryFixedCodec (the host cannot be had here): a registered element by id, looked up in the ops' registries.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;

public final class RegistryFixedCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;

    private RegistryFixedCodec(ResourceKey<? extends Registry<E>> registryKey) {
        this.registryKey = registryKey;
    }

    public static <E> RegistryFixedCodec<E> create(ResourceKey<? extends Registry<E>> registryKey) {
        return new RegistryFixedCodec<>(registryKey);
    }

    public <T> DataResult<T> encode(Holder<E> holder, DynamicOps<T> ops, T prefix) {
        // Any holder with a key is written as its id, even with plain ops. Minecraft first
        // requires registry ops that own this registry and errors otherwise.
        return holder.unwrapKey()
                .map(k -> ResourceLocation.CODEC.encode(k.location(), ops, prefix))
                .orElseGet(() -> DataResult.error(() -> "Elements from registry " + registryKey.location() + " can't be serialized to a value"));
    }

    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        return ResourceLocation.CODEC.decode(ops, input).flatMap(p -> {
            ResourceLocation id = p.getFirst();
            java.util.Optional<HolderGetter<E>> getter = RegistryOps.getter(ops, registryKey);
            if (getter.isEmpty()) return DataResult.error(() -> "Can't access registry " + registryKey.location());
            return getter.get().get(ResourceKey.create(registryKey, id))
                    .<DataResult<Pair<Holder<E>, T>>>map(h -> DataResult.success(Pair.of(h, p.getSecond())))
                    .orElseGet(() -> DataResult.error(() -> "Failed to get element " + id));
        });
    }

    @Override
    public String toString() {
        return "RegistryFixedCodec[" + registryKey.location() + "]";
    }
}
