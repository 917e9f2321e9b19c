// Stand-in for Minecraft's StatType (the host cannot be had here): makes and keeps the stats of one kind.
package net.minecraft.stats;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;

public class StatType<T> {
    private final Registry<T> registry;
    private final Map<T, Stat<T>> map = new LinkedHashMap<>();

    public StatType(Registry<T> registry) { this.registry = registry; }
    public Registry<T> getRegistry() { return registry; }
    public boolean contains(T value) { return map.containsKey(value); }
    public Stat<T> get(T value, StatFormatter formatter) { return map.computeIfAbsent(value, v -> new Stat<>(this, v, formatter)); }
    public Stat<T> get(T value) { return get(value, StatFormatter.DEFAULT); }
}
