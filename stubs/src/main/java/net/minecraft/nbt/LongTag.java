// Stand-in for Minecraft's LongTag (the host cannot be had here): only what the mod and the host call.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long value) implements NumericTag {
    public static LongTag valueOf(long value) { return new LongTag(value); }
    public byte getId() { return TAG_LONG; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput output) throws IOException { output.writeLong(value); }

    @Override
    public String toString() { return value + "L"; }
}
