// Stand-in for NeoForge's DataMapProvider (the host cannot be had here): writes data/<ns>/data_maps/<registry>/<name>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public abstract class DataMapProvider implements DataProvider {
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final PackOutput packOutput;
    private final Map<DataMapType<?, ?>, Builder<?, ?>> builders = new LinkedHashMap<>();

    protected DataMapProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.packOutput = packOutput;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void gather();

    @SuppressWarnings("unchecked")
    public <T, R> Builder<T, R> builder(DataMapType<R, T> type) {
        return (Builder<T, R>) builders.computeIfAbsent(type, t -> new Builder<>());
    }

    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenAccept(provider -> {
            builders.clear();
            gather();
            RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, provider);
            builders.forEach((type, builder) -> write(output, ops, type, builder));
        });
    }

    @SuppressWarnings("unchecked")
    private <T, R> void write(CachedOutput output, RegistryOps<JsonElement> ops, DataMapType<R, T> type, Builder<?, ?> builder) {
        JsonObject values = new JsonObject();
        ((Builder<T, R>) builder).values.forEach((id, entry) -> {
            JsonElement value = type.codec().encodeStart(ops, entry.value()).getOrThrow();
            if (entry.replace()) {
                JsonObject wrapped = new JsonObject();
                wrapped.addProperty("replace", true);
                wrapped.add("value", value);
                value = wrapped;
            }
            values.add(id.toString(), value);
        });
        JsonObject json = new JsonObject();
        json.add("values", values);
        ResourceLocation id = type.id();
        DataProvider.saveStable(output, json, packOutput.createPathProvider(PackOutput.Target.DATA_PACK,
                "data_maps/" + Registries.elementsDirPath(type.registryKey())).json(id));
    }

    public String getName() {
        return "Data Maps";
    }

    public static class Builder<T, R> {
        private final Map<ResourceLocation, Entry<T>> values = new LinkedHashMap<>();

        public Builder<T, R> add(ResourceLocation id, T value, boolean replace) {
            values.put(id, new Entry<>(value, replace));
            return this;
        }

        private record Entry<T>(T value, boolean replace) {
        }
    }
}
