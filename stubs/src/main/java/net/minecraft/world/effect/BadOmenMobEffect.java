// Stand-in for Minecraft's BadOmenMobEffect (the host cannot be had here): turns into Raid Omen in a village.
package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;

public class BadOmenMobEffect extends MobEffect {
    public BadOmenMobEffect(MobEffectCategory category, int color) { super(category, color); }
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return true; }

    /** A player in a village gets Raid Omen (600 ticks, same amplifier) remembering the spot; Bad Omen then ends. */
    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (entity instanceof ServerPlayer player && !player.isSpectator()) {
            ServerLevel level = player.serverLevel();
            if (level.getDifficulty() != Difficulty.PEACEFUL && level.isVillage(player.blockPosition())) {
                var raid = level.getRaidAt(player.blockPosition());
                if (raid == null || raid.getRaidOmenLevel() < net.minecraft.world.entity.raid.Raid.MAX_RAID_OMEN_LEVEL) {
                    player.addEffect(new MobEffectInstance(MobEffects.RAID_OMEN, 600, amplifier));
                    player.setRaidOmenPosition(player.blockPosition());
                    return false;
                }
            }
        }
        return true;
    }
}
