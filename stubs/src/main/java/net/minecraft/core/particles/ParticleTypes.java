// Stand-in for Minecraft's ParticleTypes (the host cannot be had here): the vanilla particles the mod and host name.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ParticleTypes {
    public static final SimpleParticleType RAID_OMEN = register("raid_omen");
    public static final SimpleParticleType TRIAL_OMEN = register("trial_omen");
    public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager");
    public static final SimpleParticleType ANGRY_VILLAGER = register("angry_villager");

    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType());
    }

    private ParticleTypes() {
    }
}
