// Stand-in for NeoForge's DatapackBuiltinEntriesProvider (the host cannot be had here): writes bootstrap entries as data-pack JSON.
package net.neoforged.neoforge.common.data;

import java.util.Comparator;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.DataPackLoader;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries.thenApply(datapackEntriesBuilder::build);
        this.builder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    /** The given registries with the builder's entries added. */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registries;
    }

    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenAccept(provider -> builder.getEntryKeys().forEach(key -> write(cache, provider, key)));
    }

    @SuppressWarnings("unchecked")
    private <T> void write(CachedOutput cache, HolderLookup.Provider provider, ResourceKey<? extends Registry<?>> registryKey) {
        ResourceKey<? extends Registry<T>> key = (ResourceKey<? extends Registry<T>>) registryKey;
        PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(key);
        provider.<T>lookupOrThrow(key).listElements()
                .filter(h -> modIds.contains(h.key().location().getNamespace()))
                .sorted(Comparator.comparing((Holder.Reference<T> h) -> h.key().location().toString()))
                .forEach(h -> DataProvider.saveStable(cache, provider, DataPackLoader.codec(key), h.value(), paths.json(h.key().location())));
    }

    public String getName() {
        return "Registries";
    }
}
