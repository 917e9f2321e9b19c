/*
 * Builds a config spec once, in the constructor, from what the subclass adds.
 */
package com.dalnoza.raidscraft.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public abstract class AbstractConfig {
    private final ModConfigSpec configSpec;

    public AbstractConfig() {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Runs before subclass field initializers, so addConfig must not read the subclass's own
        // instance fields.
        addConfig(builder);
        configSpec = builder.build();
    }

    public ModConfigSpec getConfigSpec() {
        return configSpec;
    }

    protected abstract void addConfig(ModConfigSpec.Builder builder);
}
