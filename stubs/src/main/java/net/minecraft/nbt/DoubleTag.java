// Stand-in for Minecraft's DoubleTag (the host cannot be had here): only what the mod and the host call.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record DoubleTag(double value) implements NumericTag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public byte getId() { return TAG_DOUBLE; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput output) throws IOException { output.writeDouble(value); }

    @Override
    public String toString() { return value + "d"; }
}
