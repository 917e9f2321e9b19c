// Stand-in for Minecraft's Brain (the host cannot be had here): memories, a default activity and the active one.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.schedule.Activity;
import org.jetbrains.annotations.Nullable;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Set<Activity> availableActivities = new LinkedHashSet<>(Set.of(Activity.CORE, Activity.IDLE));
    private final Set<Activity> activeActivities = new LinkedHashSet<>(Set.of(Activity.CORE, Activity.IDLE));
    private Activity defaultActivity = Activity.IDLE;

    /** Host: the activities this brain can take up (vanilla adds them with their behaviours). */
    public void addActivity(Activity activity) { availableActivities.add(activity); }

    public <U> void setMemory(MemoryModuleType<U> type, @Nullable U value) {
        if (value == null) memories.remove(type);
        else memories.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public void eraseMemory(MemoryModuleType<?> type) { memories.remove(type); }
    public void setDefaultActivity(Activity activity) { this.defaultActivity = activity; }
    public void useDefaultActivity() { setActiveActivityIfPossible(defaultActivity); }

    /** Makes the activity the one non-core activity, when this brain has it. */
    public void setActiveActivityIfPossible(Activity activity) {
        if (availableActivities.contains(activity) && !activeActivities.contains(activity)) {
            activeActivities.clear();
            activeActivities.add(Activity.CORE);
            activeActivities.add(activity);
        }
    }

    public boolean isActive(Activity activity) { return activeActivities.contains(activity); }
    public Optional<Activity> getActiveNonCoreActivity() { return activeActivities.stream().filter(a -> a != Activity.CORE).findFirst(); }
}
