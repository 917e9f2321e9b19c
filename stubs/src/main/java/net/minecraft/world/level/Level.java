// Stand-in for Minecraft's Level (the host cannot be had here): one flat overworld (top block y=64, every chunk loaded), its blocks, time and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(
            ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("dimension")), ResourceLocation.withDefaultNamespace("overworld"));
    public static final int SURFACE_Y = 64;
    private static final DimensionType OVERWORLD_TYPE = new DimensionType(true);
    /**
     * Seeded with 0 so each run draws the same numbers; Minecraft's level random is not fixed that
     * way.
     */
    public final RandomSource random = RandomSource.create(0L);
    protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockState> placedBlocks = new LinkedHashMap<>();
    private final Map<Long, Integer> columnTops = new HashMap<>();
    private final ProfilerFiller profiler = ProfilerFiller.create();
    protected long gameTime;
    protected long dayTime;

    public abstract MinecraftServer getServer();

    public abstract Difficulty getDifficulty();

    public abstract GameRules getGameRules();

    public abstract List<? extends Player> players();

    public abstract boolean addFreshEntity(Entity entity);

    public RegistryAccess registryAccess() { return getServer().registryAccess(); }
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public DimensionType dimensionType() { return OVERWORLD_TYPE; }
    public ProfilerFiller getProfiler() { return profiler; }
    public RandomSource getRandom() { return random; }
    /** Where players join: the surface at 0, 0. */
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, SURFACE_Y + 1, 0); }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    /**
     * Day is read from the clock alone; Minecraft's level decides by sky darkness, which rain and
     * thunder also raise.
     */
    public boolean isDay() {
        long t = dayTime % 24000L;
        return t < 13000L || t >= 23000L;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        // Inhabited time is always 0 and the moon factor only 0 or 0.5; Minecraft reads the
        // chunk's inhabited time and the moon phase.
        return new DifficultyInstance(getDifficulty(), getDayTime(), 0L, isDay() ? 0.0F : 0.5F);
    }


    public BlockState getBlockState(BlockPos pos) {
        BlockState placed = placedBlocks.get(pos);
        if (placed != null) return placed;
        return (pos.getY() < SURFACE_Y ? Blocks.DIRT : pos.getY() == SURFACE_Y ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState();
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        placedBlocks.put(pos.immutable(), state);
        columnTops.merge(column(pos.getX(), pos.getZ()), pos.getY(), Math::max);
        onBlockStateChange(pos.immutable(), old, state);
        return true;
    }

    protected void onBlockStateChange(BlockPos pos, BlockState oldState, BlockState newState) {
    }

    private static long column(int x, int z) { return (x & 0xFFFFFFFFL) | ((long) z << 32); }
    /** The y above the highest non-air block of the column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // Every heightmap type gets the same answer here; in Minecraft, MOTION_BLOCKING, for one,
        // passes over blocks that do not block motion.
        int top = Math.max(SURFACE_Y, columnTops.getOrDefault(column(x, z), SURFACE_Y));
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = top; y >= -64; y--) if (!getBlockState(pos.set(x, y, z)).isAir()) return y + 1;
        return -64;
    }

    public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ());
    }

    /** No block gives light; the sky lights what is at or above the surface. */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.BLOCK ? 0 : pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()) ? 15 : 0;
    }

    /** Build height -64..319, horizontally within 30 million blocks. */
    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= -64 && pos.getY() < 320 && Math.abs(pos.getX()) < 30000000 && Math.abs(pos.getZ()) < 30000000;
    }

    /**
     * Every chunk counts as loaded here, unlike Minecraft, where unloaded chunks give false.
     */
    public boolean hasChunkAt(BlockPos pos) { return true; }
    public boolean hasChunksAt(int minX, int minZ, int maxX, int maxZ) { return true; }
    /**
     * Always plains here; Minecraft's level reads the biome stored for the position.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(Biomes.PLAINS); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity e : entities.values())
            if (!e.isRemoved() && type.isInstance(e) && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) list.add(type.cast(e));
        return list;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    public static String at(double x, double y, double z) { return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z); }
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.getLocation() + " at " + at(x, y, z));
    }

    public void playSound(Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound.value(), source, volume, pitch);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        System.out.println("[entity event] " + net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + " " + event);
    }
}
