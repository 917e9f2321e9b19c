// Stand-in for Minecraft's data pack loading (the host cannot be had here): data-pack registries, tags and data maps from JSON.
package net.minecraft.server.packs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BannerPatterns;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public final class DataPackLoader {
    private static final Map<ResourceKey<? extends Registry<?>>, Codec<?>> REGISTRIES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, DataMapType<?, ?>> DATA_MAP_TYPES = new LinkedHashMap<>();

    /** Declares a data-pack registry (DataPackRegistryEvent.NewRegistry). */
    public static <T> void addRegistry(ResourceKey<? extends Registry<T>> key, Codec<T> codec) { REGISTRIES.putIfAbsent(key, codec); }
    public static void addDataMapType(DataMapType<?, ?> type) { DATA_MAP_TYPES.putIfAbsent(type.id(), type); }

    /** The entry codec of a declared data-pack registry (data generation writes entries with it). */
    @SuppressWarnings("unchecked")
    public static <T> Codec<T> codec(ResourceKey<? extends Registry<T>> key) {
        return (Codec<T>) java.util.Objects.requireNonNull(REGISTRIES.get(key), () -> "Not a data-pack registry: " + key.location());
    }

    /** The built-in registries, vanilla's data-driven ones (biomes, banner patterns) and the declared data-pack registries, empty. */
    @SuppressWarnings("unchecked")
    public static RegistryAccess.Frozen vanillaAccess() {
        List<Registry<?>> list = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(list::add);
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
        Biomes.bootstrap(BootstrapContext.of(biomes, RegistryAccess.of(list)));
        MappedRegistry<BannerPattern> patterns = new MappedRegistry<>(Registries.BANNER_PATTERN);
        BannerPatterns.bootstrap(BootstrapContext.of(patterns, RegistryAccess.of(list)));
        list.add(biomes);
        list.add(patterns);
        REGISTRIES.keySet().forEach(k -> list.add(new MappedRegistry<>((ResourceKey<Registry<Object>>) k)));
        return RegistryAccess.of(list);
    }

    /**
     * Loads the data packs: each {@code data/} folder on the class path, then {@code <world>/datapacks/<pack>/data/}
     * (a later pack overrides an entry of an earlier one): the data-pack registries' entries, then the tags of every
     * registry, then the data maps. A failing entry is printed as {@code [datapack] failed to load <registry> <id>: <message>}
     * and left out.
     */
    public static RegistryAccess.Frozen load(Path worldDir) {
        List<Path> roots = findRoots(worldDir);
        RegistryAccess.Frozen access = vanillaAccess();
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, access);
        loadEntries(roots, access, ops);
        access.registries().forEach(r -> loadTags(roots, r));
        DATA_MAP_TYPES.values().forEach(type -> loadDataMap(roots, access, ops, type));
        net.minecraft.advancements.AdvancementTracker.load(listFiles(roots, "advancement"), access);
        StringBuilder summary = new StringBuilder("[datapack] loaded");
        REGISTRIES.keySet().forEach(k -> summary.append(' ').append(k.location()).append('=').append(access.registryOrThrow(k).size()));
        System.out.println(summary);
        return access;
    }

    private static List<Path> findRoots(Path worldDir) {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(DataPackLoader.class.getClassLoader().getResources("data"))) roots.add(toPath(url.toURI()));
            Path packs = worldDir.resolve("datapacks");
            if (Files.isDirectory(packs)) try (Stream<Path> s = Files.list(packs)) {
                s.sorted().map(p -> p.resolve("data")).filter(Files::isDirectory).forEach(roots::add);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list data packs", e);
        }
        return List.copyOf(roots);
    }

    private static Path toPath(URI uri) throws java.io.IOException {
        if (!uri.getScheme().equals("jar")) return Path.of(uri).toRealPath();
        try {
            return Path.of(uri);
        } catch (FileSystemNotFoundException e) {
            FileSystems.newFileSystem(uri, Map.of());
            return Path.of(uri);
        }
    }

    /** The JSON files of the roots under {@code <root>/<namespace>/<dir>/}, by id; a later root wins. */
    private static Map<ResourceLocation, Path> listFiles(List<Path> roots, String dir) {
        Map<ResourceLocation, Path> files = new LinkedHashMap<>();
        for (Path root : roots) {
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path ns : namespaces.sorted().toList()) {
                    Path base = ns.resolve(dir);
                    if (Files.isDirectory(base)) try (Stream<Path> walk = Files.walk(base)) {
                        for (Path f : walk.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                            String rel = base.relativize(f).toString().replace('\\', '/');
                            String id = ns.getFileName().toString().replace("/", "") + ":" + rel.substring(0, rel.length() - 5);
                            if (ResourceLocation.tryParse(id) != null) files.put(ResourceLocation.parse(id), f);
                            else System.out.println("[datapack] failed to load " + f + ": invalid id " + id);
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read data pack " + root, e);
            }
        }
        return files;
    }

    private static JsonElement read(Path file) {
        try {
            return JsonParser.parseString(Files.readString(file));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private record Pending(Registry<Object> registry, Codec<Object> codec, ResourceLocation id, Path file) {
    }

    /** Decodes entries until no more succeed, so an entry may refer to entries of any data-pack registry. */
    @SuppressWarnings("unchecked")
    private static void loadEntries(List<Path> roots, RegistryAccess access, RegistryOps<JsonElement> ops) {
        List<Pending> pending = new ArrayList<>();
        REGISTRIES.forEach((key, codec) -> listFiles(roots, Registries.elementsDirPath(key)).forEach((id, file) ->
                pending.add(new Pending(access.registryOrThrow((ResourceKey<Registry<Object>>) key), (Codec<Object>) codec, id, file))));
        Map<Pending, String> errors = new LinkedHashMap<>();
        for (boolean progress = true; progress; ) {
            progress = false;
            for (Pending p : List.copyOf(pending)) {
                try {
                    DataResult<Object> result = p.codec.parse(ops, read(p.file));
                    if (result.result().isPresent()) {
                        p.registry.register(ResourceKey.create(p.registry.key(), p.id), result.result().get());
                        progress = pending.remove(p);
                    } else errors.put(p, result.error().get().message());
                } catch (RuntimeException e) {
                    errors.put(p, e.getMessage());
                }
            }
        }
        // Entries that still fail are printed and left out while loading goes on; Minecraft's
        // registry loader stops the whole load with an error when any entry fails.
        pending.forEach(p -> System.out.println("[datapack] failed to load " + p.registry.key().location() + " " + p.id + ": " + errors.get(p)));
    }

    private static <T> void loadTags(List<Path> roots, Registry<T> registry) {
        String name = "[datapack] failed to load tag " + registry.key().location() + " #";
        Map<ResourceLocation, List<JsonElement>> raw = new LinkedHashMap<>();
        for (Path root : roots) {
            listFiles(List.of(root), Registries.tagsDirPath(registry.key())).forEach((id, file) -> {
                try {
                    JsonObject json = read(file).getAsJsonObject();
                    List<JsonElement> values = raw.computeIfAbsent(id, k -> new ArrayList<>());
                    if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                    json.getAsJsonArray("values").forEach(values::add);
                } catch (RuntimeException e) {
                    System.out.println(name + id + ": " + e.getMessage());
                }
            });
        }
        Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
        raw.keySet().forEach(id -> resolveTag(registry, raw, id, tags, new LinkedHashSet<>(), name));
        registry.bindTags(tags);
    }

    /** The members of a tag, nested tags expanded; a missing required reference is printed and left out. */
    private static <T> List<Holder<T>> resolveTag(Registry<T> registry, Map<ResourceLocation, List<JsonElement>> raw, ResourceLocation id,
                                                  Map<TagKey<T>, List<Holder<T>>> done, Set<ResourceLocation> visiting, String name) {
        TagKey<T> key = TagKey.create(registry.key(), id);
        if (done.containsKey(key)) return done.get(key);
        if (!visiting.add(id)) {
            System.out.println(name + id + ": it includes itself");
            return List.of();
        }
        Set<Holder<T>> members = new LinkedHashSet<>();
        for (JsonElement e : raw.get(id)) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            boolean required = o == null || !o.has("required") || o.get("required").getAsBoolean();
            String ref = o != null ? o.get("id").getAsString() : e.getAsString();
            ResourceLocation refId = ResourceLocation.tryParse(ref.startsWith("#") ? ref.substring(1) : ref);
            // A missing required member or nested tag is printed, and only that reference is
            // dropped while the rest of the tag still loads; Minecraft's tag loader leaves the
            // whole tag out in that case.
            if (ref.startsWith("#") && raw.containsKey(refId)) members.addAll(resolveTag(registry, raw, refId, done, visiting, name));
            else if (!ref.startsWith("#") && refId != null && registry.getHolder(refId).isPresent()) members.add(registry.getHolder(refId).get());
            else if (required) System.out.println(name + id + ": missing " + ref);
        }
        done.put(key, List.copyOf(members));
        return done.get(key);
    }

    private static <R, A> void loadDataMap(List<Path> roots, RegistryAccess access, RegistryOps<JsonElement> ops, DataMapType<R, A> type) {
        Registry<R> registry = access.registryOrThrow(type.registryKey());
        String file = "data_maps/" + Registries.elementsDirPath(type.registryKey()) + "/" + type.id().getPath() + ".json";
        String name = "[datapack] failed to load data map " + type.id() + " ";
        Map<ResourceKey<R>, A> values = new LinkedHashMap<>();
        for (Path root : roots) {
            Path path = root.resolve(type.id().getNamespace()).resolve(file);
            if (!Files.isRegularFile(path)) continue;
            try {
                JsonObject json = read(path).getAsJsonObject();
                if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
                // Only replace and values are read; a remove list, which NeoForge data map files
                // may hold, is ignored here.
                if (json.has("values")) json.getAsJsonObject("values").entrySet().forEach(entry -> {
                    JsonElement value = entry.getValue();
                    if (value.isJsonObject() && value.getAsJsonObject().has("value")) value = value.getAsJsonObject().get("value");
                    List<Holder<R>> targets = targets(registry, entry.getKey());
                    DataResult<A> result = type.codec().parse(ops, value);
                    if (targets.isEmpty()) System.out.println(name + entry.getKey() + ": unknown " + entry.getKey());
                    else if (result.result().isEmpty()) System.out.println(name + entry.getKey() + ": " + result.error().get().message());
                    else targets.forEach(h -> values.put(h.unwrapKey().orElseThrow(), result.result().get()));
                });
            } catch (RuntimeException e) {
                System.out.println(name + path + ": " + e.getMessage());
            }
        }
        registry.setDataMap(type, values);
    }

    private static <R> List<Holder<R>> targets(Registry<R> registry, String ref) {
        ResourceLocation id = ResourceLocation.tryParse(ref.startsWith("#") ? ref.substring(1) : ref);
        if (id == null) return List.of();
        if (ref.startsWith("#")) return registry.getTag(TagKey.create(registry.key(), id)).map(n -> n.contents()).orElse(List.of());
        return registry.getHolder(id).<List<Holder<R>>>map(List::of).orElse(List.of());
    }

    private DataPackLoader() {
    }
}
