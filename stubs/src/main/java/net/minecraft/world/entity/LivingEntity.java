// Stand-in for Minecraft's LivingEntity (the host cannot be had here): health, damage, death, effects, equipment, brain.
package net.minecraft.world.entity;

import com.mojang.serialization.DynamicOps;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private float health;
    private boolean dead;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    protected Brain<?> brain;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
        this.brain = new Brain<>();
    }

    public Brain<?> getBrain() { return brain; }

    // ---- health, damage, death ----
    public float getMaxHealth() { return 20.0F; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override
    public boolean isAlive() { return !isRemoved() && health > 0.0F; }

    /**
     * In this stub, damage comes off health in full at once: there is no invulnerability-tick
     * window, no armour or resistance reduction and no incoming or pre-damage event as in vanilla
     * and NeoForge. The Post event therefore always carries the raw amount.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || dead || isDeadOrDying()) return false;
        setHealth(health - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, amount));
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Death: the NeoForge death event, the death loot, then removal. */
    public void die(DamageSource source) {
        // In vanilla, a dying entity stays in the world through its death animation and only then
        // is removed, and it drops loot-table items and experience besides custom loot. This stub
        // removes it at once and drops only what dropCustomDeathLoot gives.
        if (dead || isRemoved() || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        dead = true;
        dropCustomDeathLoot(source);
        remove(RemovalReason.KILLED);
    }

    protected void dropCustomDeathLoot(DamageSource source) { }
    @Override
    public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

    // ---- effects ----
    public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    /**
     * This stub posts none of NeoForge's effect events and runs no canBeAffected check, so every
     * effect is accepted. The new entry is a fresh instance built only from effect, duration and
     * amplifier.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        MobEffectInstance old = activeEffects.get(instance.getEffect().value());
        if (old == null) {
            MobEffectInstance copy = new MobEffectInstance(instance.getEffect(), instance.getDuration(), instance.getAmplifier());
            activeEffects.put(copy.getEffect().value(), copy);
            onEffectAdded(copy);
            return true;
        }
        int amplifier = old.getAmplifier();
        if (!old.update(instance)) return false;
        if (old.getAmplifier() != amplifier) onEffectAdded(old);
        return true;
    }

    protected void onEffectAdded(MobEffectInstance instance) { instance.getEffect().value().onEffectAdded(this, instance.getAmplifier()); }
    protected void onEffectRemoved(MobEffectInstance instance) { }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance removed = activeEffects.remove(effect.value());
        if (removed != null) onEffectRemoved(removed);
        return removed != null;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }

    @Nullable
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }

    /** Ticks every effect; one whose tick answers false (applyEffectTick false or time up) is removed. */
    protected void tickEffects() {
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect().value()) == instance && !instance.tick(this)) {
                activeEffects.remove(instance.getEffect().value());
                onEffectRemoved(instance);
            }
        }
    }

    // ---- equipment ----
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public void onItemPickup(ItemEntity item) { }

    /** Vanilla sends the pick-up animation here; nothing is shown in this host. */
    public void take(Entity item, int count) { }

    // ---- tick ----
    @Override
    public void tick() {
        super.tick();
        if (isAlive()) tickEffects();
        if (isAlive()) aiStep();
    }

    protected void aiStep() { }

    // ---- saving ----
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) {
            CompoundTag e = new CompoundTag();
            e.putString("id", BuiltInRegistries.MOB_EFFECT.getKey(instance.getEffect().value()).toString());
            e.putInt("amplifier", instance.getAmplifier());
            e.putInt("duration", instance.getDuration());
            effects.add(e);
        }
        tag.put("active_effects", effects);
        DynamicOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, level().registryAccess());
        CompoundTag items = new CompoundTag();
        equipment.forEach((slot, stack) -> {
            if (!stack.isEmpty()) ItemStack.CODEC.encodeStart(ops, stack).result().ifPresent(t -> items.put(slot.getName(), t));
        });
        tag.put("equipment", items);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        health = tag.getFloat("Health");
        ListTag effects = tag.getList("active_effects", 10);
        for (int i = 0; i < effects.size(); i++) {
            CompoundTag e = effects.getCompound(i);
            BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.parse(e.getString("id"))).ifPresent(effect ->
                    activeEffects.put(effect.value(), new MobEffectInstance(effect, e.getInt("duration"), e.getInt("amplifier"))));
        }
        DynamicOps<Tag> ops = RegistryOps.create(NbtOps.INSTANCE, level().registryAccess());
        CompoundTag items = tag.getCompound("equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (items.contains(slot.getName())) {
                ItemStack.CODEC.parse(ops, items.get(slot.getName())).result().ifPresent(s -> equipment.put(slot, s));
            }
        }
    }
}
