// Stand-in for Minecraft's ServerBossEvent (the host cannot be had here): what its players would see is printed.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(java.util.UUID.randomUUID(), name, color, overlay); }
    private boolean seen() { return visible && !players.isEmpty(); }
    private String text() { return "\"" + name.getString() + "\" " + String.format("%.2f", progress); }
    private static String who(ServerPlayer player) { return player.getName().getString(); }
    @Override
    public void setProgress(float progress) {
        // A change is judged at two decimal places, so going from 0.501 to 0.504 prints nothing;
        // Minecraft's ServerBossEvent compares the exact float and sends an update packet to each
        // player.
        boolean changed = !String.format("%.2f", progress).equals(String.format("%.2f", this.progress));
        super.setProgress(progress);
        if (changed && seen()) System.out.println("[bossbar] progress " + String.format("%.2f", progress));
    }

    @Override
    public void setName(Component name) {
        boolean changed = !name.getString().equals(this.name.getString());
        super.setName(name);
        if (changed && seen()) System.out.println("[bossbar] renamed \"" + name.getString() + "\"");
    }

    public void addPlayer(ServerPlayer player) {
        if (players.add(player) && visible) System.out.println("[bossbar] shown " + text() + " to " + who(player));
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player) && visible) System.out.println("[bossbar] hidden \"" + name.getString() + "\" from " + who(player));
    }

    public void removeAllPlayers() { for (ServerPlayer player : Set.copyOf(players)) removePlayer(player); }
    public void setVisible(boolean visible) {
        if (visible == this.visible) return;
        this.visible = visible;
        // One line is printed for all players; Minecraft sends an add or remove packet to each
        // player.
        if (!players.isEmpty()) System.out.println(visible ? "[bossbar] shown " + text() : "[bossbar] hidden \"" + name.getString() + "\"");
    }

    public Collection<ServerPlayer> getPlayers() { return Collections.unmodifiableSet(players); }
}
