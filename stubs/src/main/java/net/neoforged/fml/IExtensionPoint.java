// Stand-in for NeoForge's IExtensionPoint (the host cannot be had here): marker of a mod's extensions.
package net.neoforged.fml;

public interface IExtensionPoint {
}
