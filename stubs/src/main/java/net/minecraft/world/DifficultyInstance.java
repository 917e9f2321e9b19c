// Stand-in for Minecraft's DifficultyInstance (the host cannot be had here): local difficulty from level time.
package net.minecraft.world;

import net.minecraft.util.Mth;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonPhaseFactor) {
        this.base = base;
        if (base == Difficulty.PEACEFUL) { this.effectiveDifficulty = 0.0F; } else {
            float f = 0.75F + Mth.clamp((levelTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
            // Unlike Minecraft, inhabited time is not scaled by 0.75 below Hard, and the moon term
            // is not capped.
            float g = Mth.clamp(chunkInhabitedTime / 3600000.0F, 0.0F, 1.0F) + moonPhaseFactor * 0.25F;
            this.effectiveDifficulty = base.getId() * (f + (base == Difficulty.EASY ? g * 0.5F : g));
        }
    }

    public Difficulty getDifficulty() { return base; }
    public float getEffectiveDifficulty() { return effectiveDifficulty; }
}
