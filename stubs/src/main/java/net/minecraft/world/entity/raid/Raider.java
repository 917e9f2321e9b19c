// Stand-in for Minecraft's Raider (the host cannot be had here): vanilla raider flags and goals.
package net.minecraft.world.entity.raid;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import org.jetbrains.annotations.Nullable;

public abstract class Raider extends PatrollingMonster {
    private boolean canJoinRaid;
    private boolean celebrating;

    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Only a stroll goal is added; Minecraft's raider adds banner, raid-pathing, village and
        // celebration goals.
        goalSelector.addGoal(8, new RandomStrollGoal(this, 0.8, 120));
    }

    public abstract SoundEvent getCelebrateSound();

    public boolean canJoinRaid() { return canJoinRaid; }
    public void setCanJoinRaid(boolean canJoinRaid) { this.canJoinRaid = canJoinRaid; }
    public boolean isCelebrating() { return celebrating; }
    public void setCelebrating(boolean celebrating) { this.celebrating = celebrating; }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data) {
        // Natural spawns of every raider type are barred from raids here; Minecraft bars only
        // naturally spawned witches.
        setCanJoinRaid(spawnType != MobSpawnType.NATURAL);
        return super.finalizeSpawn(level, difficulty, spawnType, data);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("CanJoinRaid", canJoinRaid);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        canJoinRaid = tag.getBoolean("CanJoinRaid");
    }
}
