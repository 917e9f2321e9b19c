// Stand-in for Minecraft's GoalSelector (the host cannot be had here): runs goals by priority and flags each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }
    public List<Goal> getAvailableGoals() { return goals.stream().map(w -> w.goal).toList(); }

    /**
     * Stops running goals that cannot continue, starts (in priority order, lower number first) goals
     * whose flags are free or held by an interruptable goal of a lower priority, then ticks the running ones.
     */
    public void tick() {
        for (WrappedGoal wrapped : List.copyOf(goals)) { if (wrapped.running && !wrapped.goal.canContinueToUse()) stop(wrapped); }
        List<WrappedGoal> byPriority = new ArrayList<>(goals);
        byPriority.sort((a, b) -> Integer.compare(a.priority, b.priority));
        for (WrappedGoal wrapped : byPriority) {
            if (!wrapped.running && flagsAvailableFor(wrapped) && wrapped.goal.canUse()) {
                for (Goal.Flag flag : wrapped.goal.getFlags()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null && holder.running) stop(holder);
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.running = true;
                wrapped.goal.start();
            }
        }
        for (WrappedGoal wrapped : List.copyOf(goals)) { if (wrapped.running) wrapped.goal.tick(); }
    }

    private boolean flagsAvailableFor(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.running && !(wrapped.priority < holder.priority && holder.goal.isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal wrapped) {
        wrapped.running = false;
        wrapped.goal.stop();
        lockedFlags.values().removeIf(holder -> holder == wrapped);
    }

    private static final class WrappedGoal {
        private final int priority;
        private final Goal goal;
        private boolean running;

        private WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
