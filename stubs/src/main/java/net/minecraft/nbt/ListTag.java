// Stand-in for Minecraft's ListTag (the host cannot be had here): a list of tags (our format allows mixed types).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getId() { return TAG_LIST; }
    public Tag get(int index) { return list.get(index); }
    public int size() { return list.size(); }
    public void add(int index, Tag tag) { list.add(index, tag); }
    public CompoundTag getCompound(int index) { return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String getString(int index) { return index < size() ? get(index).getAsString() : ""; }

    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.copy()));
        return copy;
    }

    /**
     * Writes the count, then a type byte before each element; Minecraft writes one element type
     * byte, then the count, then bare payloads.
     */
    public void write(DataOutput output) throws IOException {
        output.writeInt(size());
        for (Tag tag : list) {
            output.writeByte(tag.getId());
            tag.write(output);
        }
    }

    @Override
    public String toString() { return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]")); }
}
