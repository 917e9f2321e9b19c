/*
 * Holds the texts and boss-bar styling shown for a raid: a name, victory and loss messages, a bar
 * color and an overlay. Instances come from CODEC or from the fluent Builder, which both fill
 * unset fields from the same defaults. makeBossEvent turns the name and styling into a server boss
 * bar.
 */
package com.dalnoza.raidscraft.raid;

import com.dalnoza.raidscraft.util.Codecs;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent.BossBarColor;
import net.minecraft.world.BossEvent.BossBarOverlay;

public record DisplayInfo(
        Component name,
        Component victory,
        Component loss,
        BossBarColor color,
        BossBarOverlay overlay
) {
    /**
     * These vanilla raid translation keys are the shared defaults for CODEC and Builder, which
     * keeps the two in step.
     */
    private static final Component NAME_COMPONENT = Component.translatable("event.minecraft.raid");
    private static final Component VICTORY_COMPONENT = Component.translatable("event.minecraft.raid.victory.full");
    private static final Component LOSS_COMPONENT = Component.translatable("event.minecraft.raid.defeat.full");

    /**
     * Omitted fields fall back to the vanilla raid texts, a red bar and 10 notches. Builder uses
     * the same defaults, so change both together.
     */
    public static final Codec<DisplayInfo> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    ComponentSerialization.CODEC.optionalFieldOf("name", NAME_COMPONENT).forGetter(DisplayInfo::name),
                    ComponentSerialization.CODEC.optionalFieldOf("victory", VICTORY_COMPONENT).forGetter(DisplayInfo::victory),
                    ComponentSerialization.CODEC.optionalFieldOf("loss", LOSS_COMPONENT).forGetter(DisplayInfo::loss),
                    Codecs.BOSS_BAR_COLOR.optionalFieldOf("color", BossBarColor.RED).forGetter(DisplayInfo::color),
                    Codecs.BOSS_BAR_OVERLAY.optionalFieldOf("overlay", BossBarOverlay.NOTCHED_10).forGetter(DisplayInfo::overlay)
            ).apply(instance, DisplayInfo::new)
    );

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a new boss event on each call from the name, color and overlay. Victory and loss are
     * not read here.
     */
    public ServerBossEvent makeBossEvent() {
        return new ServerBossEvent(this.name, this.color, this.overlay);
    }

    /**
     * Starts from the same defaults as CODEC, so calling build() with no setters gives the same
     * result as decoding an empty object. Each setter overwrites one field and returns this for
     * chaining. build() can be called repeatedly, and each call gives a new record from the
     * current values.
     */
    public static class Builder {
        private Component name = NAME_COMPONENT;
        private Component victory = VICTORY_COMPONENT;
        private Component loss = LOSS_COMPONENT;
        private BossBarColor color = BossBarColor.RED;
        private BossBarOverlay overlay = BossBarOverlay.NOTCHED_10;

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder victory(Component victory) {
            this.victory = victory;
            return this;
        }

        public Builder loss(Component loss) {
            this.loss = loss;
            return this;
        }

        public Builder color(BossBarColor color) {
            this.color = color;
            return this;
        }

        public Builder overlay(BossBarOverlay overlay) {
            this.overlay = overlay;
            return this;
        }

        public DisplayInfo build() {
            return new DisplayInfo(this.name, this.victory, this.loss, this.color, this.overlay);
        }
    }
}
