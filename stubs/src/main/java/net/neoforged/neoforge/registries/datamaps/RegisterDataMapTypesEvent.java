// Stand-in for NeoForge's RegisterDataMapTypesEvent (the host cannot be had here): mods declare their data map types.
package net.neoforged.neoforge.registries.datamaps;

import net.minecraft.server.packs.DataPackLoader;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterDataMapTypesEvent extends Event implements IModBusEvent {
    public <T, R> void register(DataMapType<R, T> type) {
        DataPackLoader.addDataMapType(type);
    }
}
