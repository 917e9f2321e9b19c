// Stand-in for Minecraft's NBT Tag (the host cannot be had here): only what the mod and the host call.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    int TAG_ANY_NUMERIC = 99;

    byte getId();

    /** Writes the payload (not the id) of this tag. */
    void write(DataOutput output) throws IOException;

    default Tag copy() { return this; }
    default String getAsString() { return toString(); }
}
