// Stand-in for Minecraft's Mob (the host cannot be had here): goals, navigation, target, spawn finalizing, drop chances.
package net.minecraft.world.entity;

import java.util.EnumMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import org.jetbrains.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected final PathNavigation navigation;
    protected final JumpControl jumpControl = new JumpControl(this);
    @Nullable
    private LivingEntity target;
    private int noActionTime;
    private final EnumMap<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.navigation = new PathNavigation(this, level);
        registerGoals();
    }

    protected void registerGoals() { }
    public PathNavigation getNavigation() { return navigation; }
    public JumpControl getJumpControl() { return jumpControl; }

    @Nullable
    public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public int getNoActionTime() { return noActionTime; }
    public void setNoActionTime(int noActionTime) { this.noActionTime = noActionTime; }

    /** Walking speed in blocks per tick at speed modifier 1. */
    public double getMovementSpeed() { return 0.25; }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() { return getFirstPassenger() instanceof Mob mob ? mob : null; }

    /** Vanilla's spawn finishing: default equipment for the difficulty. */
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data) {
        // Vanilla's finalizeSpawn also rolls a random follow-range bonus and left-handedness; this
        // stub only fills default equipment and hands the group data straight back.
        populateDefaultEquipmentSlots(difficulty);
        return data;
    }

    protected void populateDefaultEquipmentSlots(DifficultyInstance difficulty) { }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public float getEquipmentDropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085F); }

    /** Drops equipment: a chance above 1 always drops (a raid banner), else by chance. */
    @Override
    protected void dropCustomDeathLoot(DamageSource source) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = getEquipmentDropChance(slot);
            // Any entity behind the damage allows a chance drop, where vanilla requires a recent
            // player hit. This stub also adds no looting bonus, skips the enchantment that
            // prevents equipment drops, and does not wear down the dropped stack's durability at
            // random as vanilla does for chances of 1 or below.
            if (!stack.isEmpty() && (chance > 1.0F || (source.getEntity() != null && random.nextFloat() < chance))) {
                spawnAtLocation(stack);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    @Override
    protected void aiStep() {
        noActionTime++;
        // As vanilla's despawn check: a player within 32 blocks keeps the mob from counting as idle.
        if (level() instanceof ServerLevel serverLevel
                && serverLevel.players().stream().anyMatch(p -> !p.isSpectator() && p.distanceToSqr(this) < 32 * 32)) { noActionTime = 0; }
        targetSelector.tick();
        goalSelector.tick();
        if (!hasControllingPassenger()) navigation.tick(); // a rider steers this mob instead
        jumpControl.tick();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        CompoundTag chances = new CompoundTag();
        dropChances.forEach((slot, chance) -> chances.putFloat(slot.getName(), chance));
        tag.put("DropChances", chances);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        CompoundTag chances = tag.getCompound("DropChances");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (chances.contains(slot.getName())) dropChances.put(slot, chances.getFloat(slot.getName()));
        }
    }
}
