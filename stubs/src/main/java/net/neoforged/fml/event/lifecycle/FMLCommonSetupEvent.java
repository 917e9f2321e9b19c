// Stand-in for NeoForge's FMLCommonSetupEvent (the host cannot be had here): the common setup stage on the mod bus.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
}
