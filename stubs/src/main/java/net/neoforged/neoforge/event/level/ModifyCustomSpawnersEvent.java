// Stand-in for NeoForge's ModifyCustomSpawnersEvent (the host cannot be had here): edits a level's custom spawners.
package net.neoforged.neoforge.event.level;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.CustomSpawner;
import net.neoforged.bus.api.Event;

public class ModifyCustomSpawnersEvent extends Event {
    private final ServerLevel level;
    private final List<CustomSpawner> customSpawners;

    public ModifyCustomSpawnersEvent(ServerLevel level, List<CustomSpawner> customSpawners) {
        this.level = level;
        this.customSpawners = customSpawners;
    }

    public ServerLevel getLevel() { return level; }
    public List<CustomSpawner> getCustomSpawners() { return customSpawners; }
    public void addCustomSpawner(CustomSpawner spawner) { customSpawners.add(spawner); }
}
