/*
 * Adds an operator command that spawns one mob of a chosen raider type at a block, tagging the mob
 * with that type before it enters the world. register wires two executes branches, one with an
 * explicit position and one without, into the same spawn method. spawn creates the mob from the
 * raider type, centres it on the block, records the type and adds it to the source's level.
 */
package com.dalnoza.raidscraft.server.commands;

import com.dalnoza.raidscraft.raid.RaiderHelper;
import com.dalnoza.raidscraft.raid.RaiderType;
import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;

/**
 * Builds the "raidscraft_raider" command tree, reporting failure with -1 and success with 1.
 */
public final class RaiderCommand {

    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher, final CommandBuildContext buildContext) {
        // Requires permission level 2. Where "pos" is omitted, the source's own position is used.
        dispatcher.register(net.minecraft.commands.Commands.literal("raidscraft_raider")
            .requires((stack) -> stack.hasPermission(2))
            .then(net.minecraft.commands.Commands.literal("spawn")
                .then(net.minecraft.commands.Commands.argument("raider", ResourceArgument.resource(buildContext, Registries.RAIDER_TYPE))
                    .then(net.minecraft.commands.Commands.argument("pos", BlockPosArgument.blockPos())
                        .executes((context) -> spawn(context.getSource(), ResourceArgument.getResource(context, "raider", Registries.RAIDER_TYPE), BlockPosArgument.getBlockPos(context, "pos"))))
                    .executes((context) -> spawn(context.getSource(), ResourceArgument.getResource(context, "raider", Registries.RAIDER_TYPE), BlockPos.containing(context.getSource().getPosition()))))));
    }

    private static int spawn(final CommandSourceStack source, final Holder<RaiderType> raiderType, final BlockPos pos) throws CommandSyntaxException {
        final ServerLevel level = source.getLevel();
        final Mob mob = raiderType.value().create(level);

        // The entity type gives no mob, so nothing is spawned.
        if (mob == null) {
            source.sendFailure(Component.translatable("commands.raidscraft.raider.spawn.failed"));
            return -1;
        }

        // Adding 0.5 on x and z puts the mob in the middle of the block, while y stays at the
        // block's floor.
        mob.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        // The raider type is set before addFreshEntity, so it is already in place when the mob
        // joins the level.
        RaiderHelper.setRaiderType(mob, raiderType);
        level.addFreshEntity(mob);
        // Passing false keeps the success message from being broadcast to other operators.
        source.sendSuccess(() -> Component.translatable("commands.raidscraft.raider.spawn.success", mob.getName()), false);
        return 1;
    }

    /**
     * Holds static command logic only and is never instantiated.
     */
    private RaiderCommand() {}
}
