// Stand-in for the host's advancement bookkeeping (the host cannot be had here): loaded advancements and each player's progress.
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class AdvancementTracker {
    /**
     * Loaded advancements and all progress live only in these maps, so progress is lost when the
     * process ends, unlike Minecraft, which saves each player's advancements with the world.
     */
    private static final Map<ResourceLocation, Advancement> LOADED = new TreeMap<>();
    /** Per player: done criteria of each advancement; an advancement id in GRANTED once all requirements are met. */
    private static final Map<UUID, Map<ResourceLocation, Set<String>>> PROGRESS = new HashMap<>();
    private static final Map<UUID, Set<ResourceLocation>> GRANTED = new HashMap<>();

    /** Decodes the data packs' {@code data/<ns>/advancement/<path>.json} files (keyed by {@code <ns>:<path>}); the data-pack loader calls it. */
    public static void load(Map<ResourceLocation, Path> files, HolderLookup.Provider registries) {
        LOADED.clear();
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, registries);
        files.forEach((id, file) -> {
            try {
                Advancement.CODEC.parse(ops, JsonParser.parseString(Files.readString(file)))
                        .resultOrPartial(e -> System.out.println("[advancement] failed to load " + id + ": " + e))
                        .ifPresent(a -> LOADED.put(id, a));
            } catch (IOException | RuntimeException e) {
                System.out.println("[advancement] failed to load " + id + ": " + e.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static <T extends CriterionTriggerInstance> void trigger(ServerPlayer player, CriterionTrigger<T> trigger, Predicate<T> test) {
        Set<ResourceLocation> granted = GRANTED.computeIfAbsent(player.getUUID(), u -> new HashSet<>());
        Map<ResourceLocation, Set<String>> progress = PROGRESS.computeIfAbsent(player.getUUID(), u -> new HashMap<>());
        LOADED.forEach((id, advancement) -> {
            if (granted.contains(id)) return;
            Set<String> done = progress.computeIfAbsent(id, k -> new HashSet<>());
            advancement.criteria().forEach((name, criterion) -> {
                if (criterion.trigger() == trigger && test.test((T) criterion.triggerInstance())) done.add(name);
            });
            if (!advancement.requirements().isEmpty() && advancement.requirements().stream().allMatch(any -> any.stream().anyMatch(done::contains))) {
                granted.add(id);
                // Granting only prints this line, with no rewards, toast or chat announcement, all
                // of which Minecraft can give.
                System.out.println("[advancement] " + player.getScoreboardName() + " " + id);
            }
        });
    }

    private AdvancementTracker() {
    }
}
