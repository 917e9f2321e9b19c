// Stand-in for Minecraft's EquipmentSlot (the host cannot be had here): equipment slots with their names.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

public enum EquipmentSlot implements StringRepresentable {
    MAINHAND("mainhand"), OFFHAND("offhand"), FEET("feet"), LEGS("legs"), CHEST("chest"), HEAD("head"), BODY("body");

    public static final Codec<EquipmentSlot> CODEC = StringRepresentable.fromValues(EquipmentSlot::values);
    private final String name;

    EquipmentSlot(String name) { this.name = name; }
    public String getName() { return name; }
    @Override
    public String getSerializedName() { return name; }
}
