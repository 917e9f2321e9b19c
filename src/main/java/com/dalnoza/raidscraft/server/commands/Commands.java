package com.dalnoza.raidscraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Registers this mod's commands when the {@link RegisterCommandsEvent} is fired.
 */
public final class Commands {

    /**
     * Setup and register possible Commands for this mod.
     */
    public static void register() {
        // Must run before the server registers its commands, or these commands will be missing for
        // that session.
        NeoForge.EVENT_BUS.addListener(Commands::onRegisterCommands);
    }

    /**
     * Runs each time the server builds its command tree, so registration here must not depend on
     * earlier state.
     */
    private static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        CommandBuildContext context = event.getBuildContext();

        // Both command trees share the same dispatcher and registry context.
        RaidCommand.register(dispatcher, context);
        RaiderCommand.register(dispatcher, context);
    }

    /**
     * Holds static registration only and is never instantiated.
     */
    private Commands() {}
}
