// Stand-in for Minecraft's CommandSourceStack (the host cannot be had here): who runs a command, where, and with what permission.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final Vec3 position;
    private final int permissionLevel;
    private final Entity entity;

    public CommandSourceStack(ServerLevel level, Vec3 position, int permissionLevel, Entity entity) {
        this.level = level;
        this.position = position;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    /** The server console: permission 4, at the level's spawn point. */
    public static CommandSourceStack console(ServerLevel level) {
        var spawn = level.getSharedSpawnPos();
        return new CommandSourceStack(level, new Vec3(spawn.getX(), spawn.getY(), spawn.getZ()), 4, null);
    }

    /** A player: at the player's position, with the given permission level (0 unless opped). */
    public static CommandSourceStack player(ServerPlayer player, int permissionLevel) {
        return new CommandSourceStack(player.serverLevel(), player.position(), permissionLevel, player);
    }

    public ServerLevel getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    public Entity getEntity() { return entity; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        print("[feedback] ", message.get());
    }

    public void sendFailure(Component message) {
        print("[error] ", message);
    }

    /** A player source reads it in chat, the console in its own lines. */
    private void print(String consolePrefix, Component message) {
        String prefix = entity instanceof ServerPlayer player ? "[chat " + player.getName().getString() + "] " : consolePrefix;
        System.out.println(prefix + message.getString());
    }
}
