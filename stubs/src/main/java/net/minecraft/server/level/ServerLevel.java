// Stand-in for Minecraft's ServerLevel (the host cannot be had here): the flat overworld the server runs, saved to and loaded from the world folder.
package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.PatrolSpawner;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.level.ModifyCustomSpawnersEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final Path worldDir;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<CustomSpawner> customSpawners = new ArrayList<>(List.of(new PatrolSpawner()));
    private final PoiManager poiManager = new PoiManager();
    private final GameRules gameRules = new GameRules();
    private final DimensionDataStorage dataStorage;
    private Difficulty difficulty = Difficulty.NORMAL;
    private final Raids raids = new Raids(this);

    /** Reads the world folder (level.dat: time, difficulty, rules, placed blocks, entities) and fires ModifyCustomSpawnersEvent. */
    public ServerLevel(MinecraftServer server, Path worldDir) {
        this.server = server;
        this.worldDir = worldDir;
        this.dataStorage = new DimensionDataStorage(worldDir.resolve("data"), server.registryAccess());
        CompoundTag data = read(worldDir.resolve("level.dat"));
        if (data != null) {
            gameTime = data.getLong("GameTime");
            dayTime = data.getLong("DayTime");
            difficulty = Difficulty.byName(data.getString("Difficulty"));
            gameRules.load(data.getCompound("GameRules"));
            for (Tag t : data.getList("Blocks", Tag.TAG_COMPOUND)) {
                CompoundTag b = (CompoundTag) t;
                setBlock(new BlockPos(b.getInt("x"), b.getInt("y"), b.getInt("z")),
                        BuiltInRegistries.BLOCK.get(ResourceLocation.parse(b.getString("block"))).defaultBlockState(), 3);
            }
            poiManager.loadTickets(data.getList("PoiTickets", Tag.TAG_COMPOUND));
            for (Tag t : data.getList("Entities", Tag.TAG_COMPOUND)) EntityType.create((CompoundTag) t, this).ifPresent(this::addLoaded);
        }
        NeoForge.EVENT_BUS.post(new ModifyCustomSpawnersEvent(this, customSpawners));
    }

    @Nullable
    private static CompoundTag read(Path file) {
        try {
            return Files.exists(file) ? NbtIo.readCompressed(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void write(CompoundTag tag, Path file) {
        try {
            NbtIo.writeCompressed(tag, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public MinecraftServer getServer() { return server; }
    @Override
    public ServerLevel getLevel() { return this; }
    @Override
    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    @Override
    public GameRules getGameRules() { return gameRules; }
    public PoiManager getPoiManager() { return poiManager; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }
    public List<CustomSpawner> getCustomSpawners() { return customSpawners; }
    @Override
    protected void onBlockStateChange(BlockPos pos, BlockState oldState, BlockState newState) { poiManager.updateState(pos, newState); }
    /**
     * Always true in this stub, unlike Minecraft, where it holds only for positions in loaded
     * chunks that are ticking entities.
     */
    public boolean isPositionEntityTicking(BlockPos pos) { return true; }
    public int sectionsToVillage(SectionPos pos) { return poiManager.sectionsToVillage(pos); }
    public boolean isCloseToVillage(BlockPos pos, int sections) { return sectionsToVillage(SectionPos.of(pos)) <= sections; }
    public boolean isVillage(BlockPos pos) { return isCloseToVillage(pos, 1); }
    public Raids getRaids() { return raids; }
    @Nullable
    public Raid getRaidAt(BlockPos pos) { return raids.getNearbyRaid(pos, 9216); }
    public boolean isRaided(BlockPos pos) { return getRaidAt(pos) != null; }
    @Override
    public List<ServerPlayer> players() { return players; }
    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) { return players.stream().filter(filter).toList(); }
    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getName().getString().equals(name)) return p;
        return null;
    }

    @Nullable
    public Entity getEntity(UUID id) {
        Entity e = entities.get(id);
        return e == null || e.isRemoved() ? null : e;
    }

    @Override
    public boolean addFreshEntity(Entity entity) { return addEntity(entity, false); }
    public boolean addFreshEntityWithPassengers(Entity entity) {
        if (!addFreshEntity(entity)) return false;
        for (Entity passenger : entity.getPassengers()) addFreshEntityWithPassengers(passenger);
        return true;
    }

    public void addNewPlayer(ServerPlayer player) { addEntity(player, false); }
    private void addLoaded(Entity entity) {
        addEntity(entity, true);
        entity.getPassengers().forEach(this::addLoaded);
    }

    private boolean addEntity(Entity entity, boolean loadedFromDisk) {
        Entity old = entities.get(entity.getUUID());
        if (old != null && !old.isRemoved()) return false;
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) return false;
        entities.put(entity.getUUID(), entity);
        if (entity instanceof ServerPlayer player) players.add(player);
        System.out.println("[entity] + " + describe(entity));
        entity.onAddedToLevel();
        return true;
    }

    private static String describe(Entity e) {
        String s = BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()) + " at " + at(e.getX(), e.getY(), e.getZ());
        if (e instanceof ServerPlayer) s += " " + e.getName().getString();
        ItemStack head = e instanceof LivingEntity l ? l.getItemBySlot(EquipmentSlot.HEAD) : ItemStack.EMPTY;
        return head.isEmpty() ? s : s + " head=" + BuiltInRegistries.ITEM.getKey(head.getItem());
    }

    private void removeGone() {
        entities.values().removeIf(e -> {
            if (!e.isRemoved()) return false;
            players.remove(e);
            System.out.println("[entity] - " + describe(e));
            return true;
        });
    }

    /**
     * This stub only prints the type, count and position, ignores the offsets and speed, and
     * returns the number of players in the level; Minecraft sends a packet to each player within
     * range and returns how many players it was sent to.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()) + " x" + count + " at " + at(x, y, z));
        return players.size();
    }


    /**
     * Runs only time, custom spawners, raids and entities; the weather, chunk, block-tick and
     * natural mob spawning work of Minecraft's level tick is not done here.
     */
    public void tick(BooleanSupplier haveTime) {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(haveTime, this));
        gameTime++;
        if (gameRules.getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++;
        if (gameRules.getBoolean(GameRules.RULE_DOMOBSPAWNING))
            for (CustomSpawner spawner : customSpawners) spawner.tick(this, difficulty != Difficulty.PEACEFUL, true);
        raids.tick();
        for (Entity entity : List.copyOf(entities.values())) {
            if (entity.isRemoved()) continue;
            if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) continue;
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        removeGone();
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(haveTime, this));
        removeGone();
    }


    @Nullable
    public CompoundTag loadPlayerData(String name) { return read(worldDir.resolve("playerdata").resolve(name + ".dat")); }
    /** Writes time, difficulty, rules, placed blocks, POI tickets, entities, players and saved data to the world folder. */
    public void save() {
        CompoundTag data = new CompoundTag();
        data.putLong("GameTime", gameTime);
        data.putLong("DayTime", dayTime);
        data.putString("Difficulty", difficulty.getKey());
        data.put("GameRules", gameRules.createTag());
        ListTag blocks = new ListTag();
        placedBlocks.forEach((pos, state) -> {
            CompoundTag b = new CompoundTag();
            b.putInt("x", pos.getX());
            b.putInt("y", pos.getY());
            b.putInt("z", pos.getZ());
            b.putString("block", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
            blocks.add(b);
        });
        data.put("Blocks", blocks);
        data.put("PoiTickets", poiManager.saveTickets());
        ListTag list = new ListTag();
        for (Entity e : entities.values()) {
            CompoundTag tag = new CompoundTag();
            if (e instanceof ServerPlayer p) write(p.saveWithoutId(tag), worldDir.resolve("playerdata/" + p.getName().getString() + ".dat"));
            else if (e.save(tag)) list.add(tag);
        }
        data.put("Entities", list);
        write(data, worldDir.resolve("level.dat"));
        dataStorage.save();
        System.out.println("[save] " + worldDir);
    }
}
