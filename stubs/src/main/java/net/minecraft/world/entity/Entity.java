// Stand-in for Minecraft's Entity (the host cannot be had here): only what the mod and the host call.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import org.jetbrains.annotations.Nullable;

public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random = RandomSource.create();
    public int tickCount;
    private double x;
    private double y;
    private double z;
    private boolean onGround = true;
    private boolean silent;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public String getStringUUID() { return uuid.toString(); }
    public boolean is(Entity other) { return this == other; }
    public RandomSource getRandom() { return random; }
    public DamageSources damageSources() { return DamageSources.INSTANCE; }

    // ---- position ----
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockY() { return blockPosition().getY(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    public void teleportTo(double x, double y, double z) {
        stopRiding();
        setPos(x, y, z);
    }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    // ---- tick and removal ----
    /** One game tick; the level calls it for every entity it holds. Passengers follow their vehicle. */
    public void tick() {
        // Minecraft's tick runs baseTick with fire, portals and velocity; this one only counts
        // ticks, follows the vehicle and drops half a block toward the heightmap.
        tickCount++;
        if (vehicle != null && vehicle.isRemoved()) stopRiding();
        if (vehicle != null) {
            // Riders sit at three quarters of the vehicle's height here, not at Minecraft's
            // per-entity riding offsets.
            setPos(vehicle.x, vehicle.y + vehicle.getBbHeight() * 0.75, vehicle.z);
        } else {
            // Falls (half a block a tick) onto the ground below.
            int ground = level.getHeight(Heightmap.Types.MOTION_BLOCKING, Mth.floor(x), Mth.floor(z));
            onGround = y <= ground;
            if (!onGround) y = Math.max(ground, y - 0.5);
        }
    }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { setRemoved(reason); }

    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        // Here the new reason decides, and passengers leave only on destroy; Minecraft tests the
        // stored reason, always ejects passengers and reports the removal to the level.
        if (reason.shouldDestroy()) {
            stopRiding();
            new ArrayList<>(passengers).forEach(Entity::stopRiding);
        }
    }

    public void discard() { remove(RemovalReason.DISCARDED); }
    /**
     * Minecraft's kill also sends a death game event; here it only removes the entity.
     */
    public void kill() { remove(RemovalReason.KILLED); }

    /** NeoForge's hook: the level calls it once the entity has been added. */
    public void onAddedToLevel() { }
    public boolean isSpectator() { return false; }

    // ---- riding ----
    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) root = root.vehicle;
        return root;
    }

    public boolean startRiding(Entity newVehicle) {
        // Only a direct loop is refused; Minecraft checks the whole vehicle chain, refuses the
        // vehicle already ridden and asks whether it can take a passenger.
        if (newVehicle == this || newVehicle.vehicle == this || isRemoved() || newVehicle.isRemoved()) return false;
        stopRiding();
        vehicle = newVehicle;
        newVehicle.passengers.add(this);
        setPos(newVehicle.x, newVehicle.y + newVehicle.getBbHeight() * 0.75, newVehicle.z);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    @Nullable
    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.getFirst(); }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public boolean isPassenger() { return vehicle != null; }

    @Nullable
    public LivingEntity getControllingPassenger() { return null; }
    public boolean hasControllingPassenger() { return getControllingPassenger() != null; }

    // ---- names and sound ----
    public Component getName() { return type.getDescription(); }
    /**
     * Minecraft adds team formatting and a hover event to the name; here it is the bare name.
     */
    public Component getDisplayName() { return getName(); }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void makeSound(@Nullable SoundEvent sound) {
        if (sound != null && !silent) {
            level.playSound(null, x, y, z, sound, getSoundSource(), 1.0F, 1.0F);
        }
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || !(level instanceof ServerLevel serverLevel)) return null;
        ItemEntity item = new ItemEntity(level, x, y, z, stack.copy());
        item.setDefaultPickUpDelay();
        serverLevel.addFreshEntity(item);
        return item;
    }

    // ---- saving ----
    /** Writes the entity with its type id; passengers are saved inside their vehicle. */
    public boolean save(CompoundTag tag) {
        if (isPassenger() || (removalReason != null && !removalReason.shouldSave())) return false;
        tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
        saveWithoutId(tag);
        return true;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Minecraft writes position as a Pos list and the UUID as an int array; these X, Y, Z and
        // string UUID keys belong to this stub.
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putString("UUID", uuid.toString());
        tag.putInt("TickCount", tickCount);
        tag.putBoolean("Silent", silent);
        tag.put("neoforge:attachments", serializeAttachments(level.registryAccess()));
        addAdditionalSaveData(tag);
        if (!passengers.isEmpty()) {
            ListTag list = new ListTag();
            for (Entity passenger : passengers) {
                CompoundTag p = new CompoundTag();
                p.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(passenger.type).toString());
                list.add(passenger.saveWithoutId(p));
            }
            tag.put("Passengers", list);
        }
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        uuid = UUID.fromString(tag.getString("UUID"));
        tickCount = tag.getInt("TickCount");
        silent = tag.getBoolean("Silent");
        deserializeAttachments(level.registryAccess(), tag.getCompound("neoforge:attachments"));
        readAdditionalSaveData(tag);
    }

    protected void addAdditionalSaveData(CompoundTag tag) { }
    protected void readAdditionalSaveData(CompoundTag tag) { }
    @Override
    public String toString() { return getClass().getSimpleName() + "[" + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " " + uuid + "]"; }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() { return destroy; }
        public boolean shouldSave() { return save; }
    }
}
