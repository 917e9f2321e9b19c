/*
 * Defines the server config with two boolean switches, both defaulting to true, and exposes the
 * built spec for registration; the two getters read whatever value is currently loaded into that
 * spec.
 */
package com.dalnoza.raidscraft.server.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ServerConfig {

    private final ModConfigSpec configSpec;
    private final ModConfigSpec.BooleanValue disableVanillaRaid;
    private final ModConfigSpec.BooleanValue disableVanillaPatrol;

    public ServerConfig() {

        final ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        disableVanillaRaid = builder.define("disable_vanilla_raid", true);
        disableVanillaPatrol = builder.define("disable_vanilla_patrol", true);

        // Both options must be defined before build(), since the built spec holds only what the
        // builder had so far.
        configSpec = builder.build();
    }

    public ModConfigSpec getConfigSpec() {
        return configSpec;
    }

    public boolean disableVanillaRaid() {
        return disableVanillaRaid.get();
    }

    public boolean disableVanillaPatrol() {
        return disableVanillaPatrol.get();
    }
}
