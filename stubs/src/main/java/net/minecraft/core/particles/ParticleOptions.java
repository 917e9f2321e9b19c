// Stand-in for Minecraft's ParticleOptions (the host cannot be had here): a particle to show.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
