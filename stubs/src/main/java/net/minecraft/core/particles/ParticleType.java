// Stand-in for Minecraft's ParticleType (the host cannot be had here): a registered kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
