// Stand-in for NeoForge's IModBusEvent (the host cannot be had here): marks events posted on the mod buses.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
