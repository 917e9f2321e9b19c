// Stand-in for Minecraft's Items (the host cannot be had here): the vanilla items the mod and the mobs use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item WHITE_BANNER = register("white_banner", new Item());
    public static final Item IRON_AXE = register("iron_axe", new Item());
    public static final Item CROSSBOW = register("crossbow", new Item());
    public static final Item BOW = register("bow", new Item());

    static {
        // The other fifteen banners, so that data packs may name any of them.
        for (DyeColor color : DyeColor.values()) { if (color != DyeColor.WHITE) register(color.getName() + "_banner", new Item()); }
    }

    private static Item register(String id, Item item) { return Registry.register(BuiltInRegistries.ITEM, id, item); }
    private Items() { }
}
