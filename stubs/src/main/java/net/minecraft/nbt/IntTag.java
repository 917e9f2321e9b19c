// Stand-in for Minecraft's IntTag (the host cannot be had here): only what the mod and the host call.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public byte getId() { return TAG_INT; }
    public Number getAsNumber() { return value; }
    public void write(DataOutput output) throws IOException { output.writeInt(value); }

    @Override
    public String toString() { return value + ""; }
}
