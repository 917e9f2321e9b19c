// Stand-in for Minecraft's DataProvider (the host cannot be had here): a generator of files, saved as stable pretty JSON.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.RegistryOps;

public interface DataProvider {
    Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    static <T> CompletableFuture<?> saveStable(CachedOutput output, HolderLookup.Provider registries, Codec<T> codec, T value, Path path) {
        return saveStable(output, codec.encodeStart(RegistryOps.create(JsonOps.INSTANCE, registries), value)
                .getOrThrow(e -> new IllegalStateException("Couldn't encode " + path + ": " + e)), path);
    }

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        try {
            // Writes at once on the calling thread and throws on an I/O failure, unlike Minecraft,
            // which does the write on a background executor and returns that future.
            output.writeIfNeeded(path, (GSON.toJson(sorted(json)) + "\n").getBytes(StandardCharsets.UTF_8));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Object keys in alphabetical order, at every depth, so each run writes the same bytes. */
    private static JsonElement sorted(JsonElement json) {
        // Keys are sorted purely alphabetically here, while Minecraft's comparator puts a fixed
        // set of keys such as type and parent first.
        if (json instanceof JsonObject o) {
            TreeMap<String, JsonElement> map = new TreeMap<>();
            o.entrySet().forEach(e -> map.put(e.getKey(), sorted(e.getValue())));
            JsonObject out = new JsonObject();
            map.forEach(out::add);
            return out;
        }
        if (json instanceof JsonArray a) {
            JsonArray out = new JsonArray();
            a.forEach(e -> out.add(sorted(e)));
            return out;
        }
        return json;
    }
}
