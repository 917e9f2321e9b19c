// Stand-in for NeoForge's ExistingFileHelper (the host cannot be had here): handed to providers; nothing checks files here.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
