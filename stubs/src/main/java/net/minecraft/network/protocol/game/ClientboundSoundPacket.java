// Stand-in for Minecraft's ClientboundSoundPacket (the host cannot be had here): a sound sent to a player, printed when sent.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z,
                                     float volume, float pitch, long seed) {
    /** The sound's id: its registry id, or the inline event's location. */
    public String soundId() {
        return sound.unwrapKey().map(k -> k.location().toString()).orElseGet(() -> sound.value().getLocation().toString());
    }
}
