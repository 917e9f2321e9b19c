// Stand-in for Minecraft's Position (the host cannot be had here): a point with double coordinates.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
