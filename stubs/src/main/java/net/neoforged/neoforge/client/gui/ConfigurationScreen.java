// Stand-in for NeoForge's ConfigurationScreen (the host cannot be had here): lists a mod's config entries, one printed line each.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    private final ModContainer mod;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        this.mod = mod;
    }

    @Override
    public void init() {
        System.out.println("[screen] " + mod.getModId() + " configuration");
        for (ModConfig config : mod.getConfigs())
            for (ModConfigSpec.ConfigValue<?> value : config.spec().getValues())
                System.out.println("[screen] " + config.getFileName() + " " + String.join(".", value.getPath()) + " = " + value.get());
    }
}
