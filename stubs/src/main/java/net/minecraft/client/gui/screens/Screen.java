// Stand-in for Minecraft's client Screen (the host cannot be had here): a screen the host shows by calling init().
package net.minecraft.client.gui.screens;

public abstract class Screen {
    public void init() {}
}
