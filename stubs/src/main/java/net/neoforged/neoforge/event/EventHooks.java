// Stand-in for NeoForge's EventHooks (the host cannot be had here): the spawn-finishing hook the mod calls.
package net.neoforged.neoforge.event;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import org.jetbrains.annotations.Nullable;

public final class EventHooks {
    /** NeoForge fires FinalizeSpawnEvent here; nothing listens to it in this host, so the mob finishes its spawn. */
    @Nullable
    public static SpawnGroupData finalizeMobSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data) {
        return mob.finalizeSpawn(level, difficulty, spawnType, data);
    }

    private EventHooks() { }
}
