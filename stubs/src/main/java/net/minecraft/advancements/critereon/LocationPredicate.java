// Stand-in for Minecraft's LocationPredicate (the host cannot be had here): the biome condition of a place.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;

/**
 * Only biomes is read; Minecraft's has more conditions and fails the biome test where the chunk
 * isn't loaded.
 */
public record LocationPredicate(Optional<HolderSet<Biome>> biomes) {
    public static final Codec<LocationPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            RegistryCodecs.homogeneousList(Registries.BIOME).optionalFieldOf("biomes").forGetter(LocationPredicate::biomes)
    ).apply(i, LocationPredicate::new));

    public boolean matches(ServerLevel level, double x, double y, double z) {
        return biomes.map(b -> b.contains(level.getBiome(BlockPos.containing(x, y, z)))).orElse(true);
    }
}
