// Stand-in for Minecraft's Blocks (the host cannot be had here): the blocks the mod names, the flat world's, job sites, beds, bells, doors, banners.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    private static final String[] COLORS = {"white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"};
    public static final Block AIR = register("air", false);
    public static final Block STONE = register("stone", true);
    public static final Block DIRT = register("dirt", true);
    public static final Block GRASS_BLOCK = register("grass_block", true);
    public static final Block BLAST_FURNACE = register("blast_furnace", true);
    public static final Block SMOKER = register("smoker", true);
    public static final Block CARTOGRAPHY_TABLE = register("cartography_table", true);
    public static final Block FLETCHING_TABLE = register("fletching_table", true);
    public static final Block BARREL = register("barrel", true);
    public static final Block LOOM = register("loom", true);
    public static final Block SMITHING_TABLE = register("smithing_table", true);
    public static final Block SNOW = register("snow", false);
    public static final Block COMPOSTER = register("composter", false);
    public static final Block BREWING_STAND = register("brewing_stand", false);
    public static final Block CAULDRON = register("cauldron", false);
    public static final Block LECTERN = register("lectern", false);
    public static final Block STONECUTTER = register("stonecutter", false);
    public static final Block GRINDSTONE = register("grindstone", false);
    public static final Block BELL = register("bell", false);
    public static final Block OAK_DOOR = register("oak_door", false);
    public static final Block IRON_DOOR = register("iron_door", false);
    public static final Block SPRUCE_DOOR = register("spruce_door", false);
    public static final Block BIRCH_DOOR = register("birch_door", false);
    public static final Block JUNGLE_DOOR = register("jungle_door", false);
    public static final Block ACACIA_DOOR = register("acacia_door", false);
    public static final Block CHERRY_DOOR = register("cherry_door", false);
    public static final Block DARK_OAK_DOOR = register("dark_oak_door", false);
    public static final Block MANGROVE_DOOR = register("mangrove_door", false);
    public static final Block BAMBOO_DOOR = register("bamboo_door", false);
    /** Beds of every colour, and banners of every colour (host's lists, registered as {colour}_bed / {colour}_banner). */
    public static final List<Block> BEDS = colored("bed");
    public static final List<Block> BANNERS = colored("banner");
    public static final Block WHITE_BED = BEDS.getFirst();
    public static final Block WHITE_BANNER = BANNERS.getFirst();

    private static List<Block> colored(String suffix) {
        List<Block> list = new ArrayList<>();
        for (String color : COLORS) list.add(register(color + "_" + suffix, false));
        return List.copyOf(list);
    }

    /**
     * Each block here is built from a solid flag alone and has a single state, whereas Minecraft
     * builds its blocks from BlockBehaviour.Properties and many of them have several states.
     */
    private static Block register(String id, boolean solid) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), new Block(solid));
    }

    /** Loads this class, registering every block. */
    public static void bootstrap() {
    }
}
