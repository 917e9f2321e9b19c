// Stand-in for Minecraft's DyeColor (the host cannot be had here): the sixteen dye colours.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
    /**
     * Only names here; Minecraft's colours also carry ids and colour values.
     */
    WHITE("white"), ORANGE("orange"), MAGENTA("magenta"), LIGHT_BLUE("light_blue"), YELLOW("yellow"), LIME("lime"),
    PINK("pink"), GRAY("gray"), LIGHT_GRAY("light_gray"), CYAN("cyan"), PURPLE("purple"), BLUE("blue"),
    BROWN("brown"), GREEN("green"), RED("red"), BLACK("black");

    public static final Codec<DyeColor> CODEC = StringRepresentable.fromEnum(DyeColor::values);
    private final String name;

    DyeColor(String name) { this.name = name; }
    public String getName() { return name; }
    @Override
    public String getSerializedName() { return name; }
}
