// Stand-in for Minecraft's ServerPlayer (the host cannot be had here): a joined player; what it would see is printed.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    @Nullable
    private BlockPos raidOmenPosition;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    /**
     * Prints the text instead of sending it to the client, as Minecraft does.
     */
    public void sendSystemMessage(Component message) { System.out.println("[chat " + getScoreboardName() + "] " + message.getString()); }
    /**
     * Only prints the award and keeps no counter; in Minecraft the player's custom stat is raised
     * by one.
     */
    public void awardStat(ResourceLocation stat) { System.out.println("[stat] " + getScoreboardName() + " " + stat + " +1"); }

    @Override
    protected void onEffectAdded(MobEffectInstance instance) {
        super.onEffectAdded(instance);
        System.out.println("[effect] " + getScoreboardName() + " + " + BuiltInRegistries.MOB_EFFECT.getKey(instance.getEffect().value()) + " " + instance.getAmplifier());
    }

    @Override
    protected void onEffectRemoved(MobEffectInstance instance) {
        super.onEffectRemoved(instance);
        System.out.println("[effect] " + getScoreboardName() + " - " + BuiltInRegistries.MOB_EFFECT.getKey(instance.getEffect().value()));
    }

    @Nullable
    public BlockPos getRaidOmenPosition() { return raidOmenPosition; }
    public void setRaidOmenPosition(BlockPos pos) { this.raidOmenPosition = pos; }
    public void clearRaidOmenPosition() { this.raidOmenPosition = null; }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (raidOmenPosition != null) {
            tag.putInt("RaidOmenX", raidOmenPosition.getX());
            tag.putInt("RaidOmenY", raidOmenPosition.getY());
            tag.putInt("RaidOmenZ", raidOmenPosition.getZ());
        }
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("RaidOmenX")) raidOmenPosition = new BlockPos(tag.getInt("RaidOmenX"), tag.getInt("RaidOmenY"), tag.getInt("RaidOmenZ"));
    }
}
