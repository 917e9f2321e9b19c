// Stand-in for NeoForge's NewRegistryEvent (the host cannot be had here): mods hand over the registries they create.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class NewRegistryEvent extends Event implements IModBusEvent {
    /** Adds the registry to the registry of registries, where RegisterEvent and lookups find it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> void register(Registry<T> registry) {
        BuiltInRegistries.REGISTRY.register((ResourceKey) registry.key(), registry);
    }
}
