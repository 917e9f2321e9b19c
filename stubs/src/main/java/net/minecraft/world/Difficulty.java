// Stand-in for Minecraft's Difficulty (the host cannot be had here): only what the mod and host call.
package net.minecraft.world;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

public enum Difficulty implements StringRepresentable {
    PEACEFUL(0, "peaceful"), EASY(1, "easy"), NORMAL(2, "normal"), HARD(3, "hard");

    public static final Codec<Difficulty> CODEC = StringRepresentable.fromEnum(Difficulty::values);
    private final int id;
    private final String key;

    Difficulty(int id, String key) {
        this.id = id;
        this.key = key;
    }

    public int getId() { return id; }
    public String getKey() { return key; }
    @Override
    public String getSerializedName() { return key; }
    public static Difficulty byName(String name) {
        for (Difficulty d : values()) if (d.key.equals(name)) return d;
        return null;
    }
}
