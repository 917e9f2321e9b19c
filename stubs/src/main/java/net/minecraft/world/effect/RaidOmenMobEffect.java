// Stand-in for Minecraft's RaidOmenMobEffect (the host cannot be had here): starts a vanilla raid on its last tick.
package net.minecraft.world.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class RaidOmenMobEffect extends MobEffect {
    public RaidOmenMobEffect(MobEffectCategory category, int color, ParticleOptions particle) { super(category, color, particle); }
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return duration == 1; }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity instanceof ServerPlayer player && !entity.isSpectator()) {
            BlockPos pos = player.getRaidOmenPosition();
            if (pos != null) {
                player.serverLevel().getRaids().createOrExtendRaid(player, pos);
                player.clearRaidOmenPosition();
                return false;
            }
        }
        return true;
    }
}
