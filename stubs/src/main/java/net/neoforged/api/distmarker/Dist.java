// Stand-in for NeoForge's Dist (the host cannot be had here): which physical side runs.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
