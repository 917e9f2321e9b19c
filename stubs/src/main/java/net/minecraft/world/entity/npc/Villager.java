// Stand-in for Minecraft's Villager (the host cannot be had here): a job site and a brain that reacts to raids and bells.
package net.minecraft.world.entity.npc;

import java.util.List;
import java.util.Locale;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.ReactToBell;
import net.minecraft.world.entity.ai.behavior.SetRaidStatus;
import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class Villager extends PathfinderMob {
    private static final List<ResourceKey<PoiType>> JOB_SITES = List.of(PoiTypes.ARMORER, PoiTypes.BUTCHER,
            PoiTypes.CARTOGRAPHER, PoiTypes.CLERIC, PoiTypes.FARMER, PoiTypes.FISHERMAN, PoiTypes.FLETCHER,
            PoiTypes.LEATHERWORKER, PoiTypes.LIBRARIAN, PoiTypes.MASON, PoiTypes.SHEPHERD, PoiTypes.TOOLSMITH,
            PoiTypes.WEAPONSMITH);
    /** How long a villager hides after hearing a bell. */
    private static final long HIDE_TICKS = 300L;
    private final BehaviorControl<LivingEntity> setRaidStatus = SetRaidStatus.create();
    private final BehaviorControl<LivingEntity> reactToBell = ReactToBell.create();
    @Nullable
    private BlockPos jobSite;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        for (Activity activity : List.of(Activity.WORK, Activity.PLAY, Activity.REST, Activity.MEET, Activity.PANIC,
                Activity.PRE_RAID, Activity.RAID, Activity.HIDE)) { brain.addActivity(activity); }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Brain<Villager> getBrain() { return (Brain<Villager>) brain; }

    @Nullable
    public BlockPos getJobSite() { return jobSite; }
    @Override
    public double getMovementSpeed() { return 0.5; }

    /** Claims the nearest free job site within 48 blocks, as a villager without a job acquires one. */
    @Override
    public void onAddedToLevel() {
        // The job site is taken at once on joining a server level; Minecraft's villagers find and
        // claim job sites over time through brain behaviours.
        if (jobSite == null && level() instanceof ServerLevel level) {
            jobSite = level.getPoiManager().take(h -> JOB_SITES.stream().anyMatch(h::is), (h, pos) -> true, blockPosition(), 48).orElse(null);
        }
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        if (isRemoved() && jobSite != null && level() instanceof ServerLevel level) {
            level.getPoiManager().release(jobSite);
            jobSite = null;
        }
    }

    /**
     * The brain's tick: the raid status is reset when no raid goes on here any more (vanilla's reset),
     * SetRaidStatus runs, and ReactToBell runs while a heard bell is fresh; a change of the active
     * activity is printed.
     */
    @Override
    protected void aiStep() {
        super.aiStep();
        if (!(level() instanceof ServerLevel level)) return;
        Brain<Villager> brain = getBrain();
        long time = level.getGameTime();
        Optional<Activity> before = brain.getActiveNonCoreActivity();
        boolean raidStatus = brain.isActive(Activity.RAID) || brain.isActive(Activity.PRE_RAID);
        if (raidStatus && !VillagerGoalPackages.raidExistsAndActive(level, this) && !VillagerGoalPackages.raidExistsAndNotVictory(level, this)) {
            brain.setDefaultActivity(Activity.IDLE);
            brain.useDefaultActivity();
        }
        // Only these two behaviours are started from this tick; Minecraft's villager runs its
        // whole brain, with schedules and all its behaviour packages.
        setRaidStatus.tryStart(level, this, time);
        Optional<Long> bell = brain.getMemory(MemoryModuleType.HEARD_BELL_TIME);
        if (bell.isPresent() && time - bell.get() < HIDE_TICKS) {
            reactToBell.tryStart(level, this, time);
        } else if (bell.isPresent()) {
            brain.eraseMemory(MemoryModuleType.HEARD_BELL_TIME);
            if (brain.isActive(Activity.HIDE)) brain.useDefaultActivity();
        }
        Optional<Activity> after = brain.getActiveNonCoreActivity();
        if (!after.equals(before)) {
            // This print exists only in the stub; Minecraft's villager logs nothing when its
            // activity changes.
            System.out.println(String.format(Locale.ROOT, "[villager] %s activity %s at %.1f %.1f %.1f",
                    getStringUUID().substring(0, 8), after.map(a -> a.getName().toUpperCase(Locale.ROOT)).orElse("NONE"),
                    getX(), getY(), getZ()));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saved as three integers here; Minecraft keeps the job site as the JOB_SITE brain memory
        // inside the saved brain data.
        if (jobSite != null) {
            tag.putInt("JobX", jobSite.getX());
            tag.putInt("JobY", jobSite.getY());
            tag.putInt("JobZ", jobSite.getZ());
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("JobX")) jobSite = new BlockPos(tag.getInt("JobX"), tag.getInt("JobY"), tag.getInt("JobZ"));
    }
}
