// Stand-in for Minecraft's RegistryFileCodec (the host cannot be had here): a registered element by id, or an inline value.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
    private final Codec<Holder<E>> byId;
    private final Codec<E> elementCodec;

    private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        this.byId = RegistryFixedCodec.create(registryKey);
        this.elementCodec = elementCodec;
    }

    public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return new RegistryFileCodec<>(registryKey, elementCodec);
    }

    public <T> DataResult<T> encode(Holder<E> holder, DynamicOps<T> ops, T prefix) {
        return holder.unwrapKey().isPresent() ? byId.encode(holder, ops, prefix) : elementCodec.encode(holder.value(), ops, prefix);
    }

    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        // Strings always go to the id lookup, which fails without registry ops, whereas Minecraft
        // decodes inline when the ops are not registry ops.
        return ops.getStringValue(input).result().isPresent() ? byId.decode(ops, input)
                : elementCodec.decode(ops, input).map(p -> p.mapFirst(Holder::direct));
    }
}
