// Stand-in for Minecraft's DamageSource (the host cannot be had here): the kind of damage and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(String msgId, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.causingEntity = causingEntity;
    }

    /** The entity responsible (the attacker). */
    @Nullable
    public Entity getEntity() { return causingEntity; }
    @Override
    public String toString() { return "DamageSource (" + msgId + ")"; }
}
