// Stand-in for Minecraft's CustomSpawner (the host cannot be had here): a spawner the level ticks.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface CustomSpawner {
    int tick(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies);
}
