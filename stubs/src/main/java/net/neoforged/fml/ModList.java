// Stand-in for NeoForge's ModList (the host cannot be had here): the mods found on the class path.
package net.neoforged.fml;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static ModList instance = new ModList(Map.of());
    private final Map<String, ModContainer> mods;

    private ModList(Map<String, ModContainer> mods) {
        this.mods = mods;
    }

    public static ModList get() { return instance; }

    public static void setup(Collection<ModContainer> containers) {
        Map<String, ModContainer> mods = new LinkedHashMap<>();
        containers.forEach(c -> mods.put(c.getModId(), c));
        instance = new ModList(mods);
    }

    public boolean isLoaded(String modId) { return mods.containsKey(modId); }
    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
    public Collection<ModContainer> getMods() { return mods.values(); }
}
