// Stand-in for Minecraft's FloatTag (the host cannot be had here): only what the mod and the host call.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record FloatTag(float value) implements NumericTag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public byte getId() { return TAG_FLOAT; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput output) throws IOException { output.writeFloat(value); }

    @Override
    public String toString() { return value + "f"; }
}
