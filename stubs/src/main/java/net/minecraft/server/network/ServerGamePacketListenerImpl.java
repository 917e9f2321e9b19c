// Stand-in for Minecraft's ServerGamePacketListenerImpl (the host cannot be had here): a player's connection; sent packets are printed.
package net.minecraft.server.network;

import java.util.Locale;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    public void send(ClientboundSoundPacket packet) {
        System.out.println(String.format(Locale.ROOT, "[sound] %s to %s at %.1f %.1f %.1f", packet.soundId(),
                player.getScoreboardName(), packet.x(), packet.y(), packet.z()));
    }
}
