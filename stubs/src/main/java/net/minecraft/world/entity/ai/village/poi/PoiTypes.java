// Stand-in for Minecraft's PoiTypes (the host cannot be had here): vanilla's point of interest types and the block-state lookup.
package net.minecraft.world.entity.ai.village.poi;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only job sites, beds and the bell are registered; vanilla also registers others, such as bee
 * nests, nether portals and lodestones.
 */
public class PoiTypes {
    public static final ResourceKey<PoiType> ARMORER = key("armorer"), BUTCHER = key("butcher"), CARTOGRAPHER = key("cartographer"),
            CLERIC = key("cleric"), FARMER = key("farmer"), FISHERMAN = key("fisherman"), FLETCHER = key("fletcher"),
            LEATHERWORKER = key("leatherworker"), LIBRARIAN = key("librarian"), MASON = key("mason"), SHEPHERD = key("shepherd"),
            TOOLSMITH = key("toolsmith"), WEAPONSMITH = key("weaponsmith"), HOME = key("home"), MEETING = key("meeting");

    static {
        List<ResourceKey<PoiType>> jobs = List.of(ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON, SHEPHERD, TOOLSMITH, WEAPONSMITH);
        List<Block> sites = List.of(Blocks.BLAST_FURNACE, Blocks.SMOKER, Blocks.CARTOGRAPHY_TABLE, Blocks.BREWING_STAND, Blocks.COMPOSTER, Blocks.BARREL,
                Blocks.FLETCHING_TABLE, Blocks.CAULDRON, Blocks.LECTERN, Blocks.STONECUTTER, Blocks.LOOM, Blocks.SMITHING_TABLE, Blocks.GRINDSTONE);
        for (int i = 0; i < jobs.size(); i++) register(jobs.get(i), List.of(sites.get(i)), 1, 1);
        // Every bed state matches here, both halves, while vanilla's home type takes only the head
        // half of a bed.
        register(HOME, Blocks.BEDS, 1, 1);
        register(MEETING, List.of(Blocks.BELL), 32, 6);
    }

    private static ResourceKey<PoiType> key(String name) {
        return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    private static void register(ResourceKey<PoiType> key, List<Block> blocks, int maxTickets, int validRange) {
        Set<BlockState> states = blocks.stream().flatMap(b -> b.getStateDefinition().getPossibleStates().stream()).collect(Collectors.toSet());
        BuiltInRegistries.POINT_OF_INTEREST_TYPE.register(key, new PoiType(states, maxTickets, validRange));
    }

    /** The registered type (vanilla's or a mod's) whose matching states contain this state. */
    public static Optional<Holder<PoiType>> forState(BlockState state) {
        return BuiltInRegistries.POINT_OF_INTEREST_TYPE.holders().filter(h -> h.value().is(state)).<Holder<PoiType>>map(h -> h).findFirst();
    }
}
