/*
 * Script-facing copy of a raid-creation event. The static factory snapshots the level, raid type,
 * position, current result and optional player from the mod event. Only the result can change, so
 * scripts can replace it, and the caller reads it back after posting.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import com.dalnoza.raidscraft.event.raid.CreateRaidEvent;
import com.dalnoza.raidscraft.event.raid.Result;
import com.dalnoza.raidscraft.raid.RaidType;

import dev.latvian.mods.kubejs.event.KubeEvent;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class CreateRaidEventJS implements KubeEvent {

    private final ServerLevel level;
    private final Holder<RaidType> type;
    private final BlockPos pos;

    /**
     * May be null, so scripts must check it before using it.
     */
    @Nullable
    private ServerPlayer player;

    /**
     * The only mutable field; it starts as the mod event's result, and whatever a script sets here
     * is copied back by the handler.
     */
    private Result result;

    public static CreateRaidEventJS of(CreateRaidEvent event) {
        return new CreateRaidEventJS(event.getLevel(), event.getType(), event.getPos(), event.getResult(), event.getPlayer());
    }

    public CreateRaidEventJS(ServerLevel level, Holder<RaidType> type, BlockPos pos, Result result, @Nullable ServerPlayer player) {
        this.level = level;
        this.type = type;
        this.pos = pos;
        this.result = result;
        this.player = player;
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public Holder<RaidType> getType() {
        return this.type;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public Result getResult() {
        return this.result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }
}
