// Stand-in for KubeJS's EventGroupRegistry (KubeJS cannot be had here): only what the mod calls.
package dev.latvian.mods.kubejs.event;

public interface EventGroupRegistry {
    void register(EventGroup group);
}
