// Stand-in for Minecraft's ItemEntity (the host cannot be had here): a dropped item stack with pick-up delay and age.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;
    private int age;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
    public boolean hasPickUpDelay() { return pickupDelay > 0; }
    public void setDefaultPickUpDelay() { this.pickupDelay = 10; }

    /** Counts down the pick-up delay; the item vanishes after 6000 ticks or when empty. */
    @Override
    public void tick() {
        super.tick();
        if (pickupDelay > 0) pickupDelay--;
        // Vanilla also moves the item, merges nearby stacks and never despawns an item whose age
        // is -32768; this stub only counts the age.
        if (++age >= LIFETIME || item.isEmpty()) discard();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("PickupDelay", pickupDelay);
        tag.putInt("Age", age);
        if (!item.isEmpty()) {
            ItemStack.CODEC.encodeStart(RegistryOps.create(NbtOps.INSTANCE, level().registryAccess()), item).result().ifPresent(t -> tag.put("Item", t));
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        pickupDelay = tag.getInt("PickupDelay");
        age = tag.getInt("Age");
        if (tag.contains("Item")) {
            ItemStack.CODEC.parse(RegistryOps.create(NbtOps.INSTANCE, level().registryAccess()), tag.get("Item")).result().ifPresent(this::setItem);
        }
    }
}
