/*
 * Shared base for script events about an existing raid, holding the level and raid object that
 * each subclass's factory passes in.
 */
package com.dalnoza.raidscraft.integration.kubejs.event;

import com.dalnoza.raidscraft.raid.Raid;

import dev.latvian.mods.kubejs.event.KubeEvent;

import net.minecraft.server.level.ServerLevel;

public abstract class RaidEventJS implements KubeEvent {

    private final ServerLevel level;
    private final Raid raid;

    public RaidEventJS(ServerLevel level, Raid raid) {
        this.level = level;
        this.raid = raid;
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public Raid getRaid() {
        return this.raid;
    }
}
