// Stand-in for Minecraft's RegistrySetBuilder (the host cannot be had here): registries filled by bootstrap code, as data generation uses.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    public List<ResourceKey<? extends Registry<?>>> getEntryKeys() {
        return entries.stream().<ResourceKey<? extends Registry<?>>>map(Entry::key).toList();
    }

    /**
     * Runs the bootstraps in the order added, each into a new registry; bootstraps look up the new registries
     * built before them and the base lookups. Answers the base lookups with the new registries in place.
     */
    public HolderLookup.Provider build(HolderLookup.Provider base) {
        List<HolderLookup.RegistryLookup<?>> lookups = new ArrayList<>();
        base.listRegistries().forEach(k -> lookups.add(base.lookupOrThrow(k)));
        for (Entry<?> entry : entries) lookups.add(entry.run(HolderLookup.Provider.create(lookups.stream())));
        return HolderLookup.Provider.create(lookups.stream());
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        HolderLookup.RegistryLookup<T> run(HolderLookup.Provider lookups) {
            Registry<T> registry = new MappedRegistry<>(key);
            HolderLookup.Provider withSelf = HolderLookup.Provider.create(Stream.concat(
                    lookups.listRegistries().map(lookups::lookupOrThrow), Stream.of(registry.asLookup())));
            bootstrap.run(BootstrapContext.of(registry, withSelf));
            return registry.asLookup();
        }
    }
}
