/*
 * Defines the operator-only raidscraft_raid command tree. Its subcommands start a raid of a
 * registered raid type, kill a raid's current raiders, stop a raid, report a raid's state, or make
 * its raiders glow. register wires each literal to one private handler. Every handler finds its
 * raid through RaidsHelper, using the source's level and a block position that defaults to the
 * source's own block when left out. Handlers return 1 on success and -1 after sending a failure
 * message, so a missing or refused raid always gives a negative command result.
 */
package com.dalnoza.raidscraft.server.commands;

import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaidsHelper;
import com.dalnoza.raidscraft.registries.Registries;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Holds only static members, and the private constructor keeps it from being instantiated.
 */
public final class RaidCommand {

    /**
     * Each argument node also carries its own executes, which makes every trailing argument
     * optional. When omitted, start uses omen level 0 and the source position, and every other
     * subcommand uses the source position.
     */
    public static void register(final CommandDispatcher<CommandSourceStack> dispatcher, final CommandBuildContext buildContext) {
        // Permission level 2 guards the whole tree, including the read-only check and glow
        // subcommands.
        dispatcher.register(net.minecraft.commands.Commands.literal("raidscraft_raid")
            .requires((stack) -> stack.hasPermission(2))
            .then(net.minecraft.commands.Commands.literal("start")
                .then(net.minecraft.commands.Commands.argument("raid", ResourceArgument.resource(buildContext, Registries.RAID_TYPE))
                    .then(net.minecraft.commands.Commands.argument("omenlvl", IntegerArgumentType.integer(0, 4))
                        .then(net.minecraft.commands.Commands.argument("pos", BlockPosArgument.blockPos())
                            .executes((context) -> start(context.getSource(), ResourceArgument.getResource(context, "raid", Registries.RAID_TYPE), IntegerArgumentType.getInteger(context, "omenlvl"), BlockPosArgument.getBlockPos(context, "pos"))))
                        .executes((context) -> start(context.getSource(), ResourceArgument.getResource(context, "raid", Registries.RAID_TYPE), IntegerArgumentType.getInteger(context, "omenlvl"), BlockPos.containing(context.getSource().getPosition()))))
                    .executes((context) -> start(context.getSource(), ResourceArgument.getResource(context, "raid", Registries.RAID_TYPE), 0, BlockPos.containing(context.getSource().getPosition())))))
            .then(net.minecraft.commands.Commands.literal("wave")
                .then(net.minecraft.commands.Commands.literal("stop")
                    .then(net.minecraft.commands.Commands.argument("pos", BlockPosArgument.blockPos())
                        .executes((context) -> waveStop(context.getSource(), BlockPosArgument.getBlockPos(context, "pos"))))
                    .executes((context) -> waveStop(context.getSource(), BlockPos.containing(context.getSource().getPosition())))))
            .then(net.minecraft.commands.Commands.literal("stop")
                .then(net.minecraft.commands.Commands.argument("pos", BlockPosArgument.blockPos())
                    .executes((context) -> stop(context.getSource(), BlockPosArgument.getBlockPos(context, "pos"))))
                .executes((context) -> stop(context.getSource(), BlockPos.containing(context.getSource().getPosition()))))
            .then(net.minecraft.commands.Commands.literal("check")
                .then(net.minecraft.commands.Commands.argument("pos", BlockPosArgument.blockPos())
                    .executes((context) -> check(context.getSource(), BlockPosArgument.getBlockPos(context, "pos"))))
                .executes((context) -> check(context.getSource(), BlockPos.containing(context.getSource().getPosition()))))
            .then(net.minecraft.commands.Commands.literal("glow")
                .then(net.minecraft.commands.Commands.argument("pos", BlockPosArgument.blockPos())
                    .executes((context) -> glow(context.getSource(), BlockPosArgument.getBlockPos(context, "pos"))))
                .executes((context) -> glow(context.getSource(), BlockPos.containing(context.getSource().getPosition())))));
    }

    /**
     * Three paths end in the same failure message: the position is already raided, RaidsHelper.get
     * finds no raid storage for the level, or createOrExtendRaid returns empty.
     */
    private static int start(final CommandSourceStack source, final Holder<RaidType> raidType, final int badOmenLevel, final BlockPos pos) throws CommandSyntaxException {
        // The source's player is handed to createOrExtendRaid together with the raid type and
        // position.
        final ServerPlayer player = source.getPlayer();
        final ServerLevel level = source.getLevel();

        if (RaidsHelper.isRaided(level, pos)) {
            source.sendFailure(Component.translatable("commands.raidscraft.raid.start.failed", raidType.value().getDescription()));
            // Returns -1 instead of throwing, so the source gets one readable message and a
            // negative result.
            return -1;
        }

        // The nested Optionals run from the outside in: first the level's raid storage, then the
        // raid it creates or extends. Each empty case has its own orElseGet fallback.
        return RaidsHelper.get(level).map(raids -> raids.createOrExtendRaid(level, raidType, pos, player)
            .map(raid -> {
                    // An omen level of 0 keeps whatever level createOrExtendRaid assigned. Any
                    // other value, which the argument limits to 1 to 4, overrides it, and setDirty
                    // flags the raid storage as changed so the override is kept.
                    if (badOmenLevel != 0) {
                        raid.setRaidOmenLevel(badOmenLevel);
                        raids.setDirty();
                    }

                    // The coordinates in the message come from the raid's center, not from pos,
                    // and are formatted like [12, 64, -30] in green.
                    BlockPos raidCenter = raid.getCenter();

                    source.sendSuccess(() -> Component.translatable("commands.raidscraft.raid.start.success",
                            Component.literal("[" + raidCenter.getX() + ", " + raidCenter.getY() + ", " + raidCenter.getZ() + "]")
                                .withStyle(ChatFormatting.GREEN), raidType.value().getDescription()),
                        false);
                    return 1;
                }).orElseGet(() -> {
                    source.sendFailure(Component.translatable("commands.raidscraft.raid.start.failed", raidType.value().getDescription()));
                    return -1;
                }))
            .orElseGet(() -> {
                source.sendFailure(Component.translatable("commands.raidscraft.raid.start.failed", raidType.value().getDescription()));
                return -1;
            });
    }

    /**
     * Kills every current raider but never calls stop on the raid. The message compares spawned
     * groups with total waves, for example 2/5.
     */
    private static int waveStop(final CommandSourceStack source, final BlockPos pos) throws CommandSyntaxException {
        final ServerLevel level = source.getLevel();

        return RaidsHelper.getRaidAt(level, pos)
            .map(raid -> {
                raid.getAllRaiders().forEach(Entity::kill);
                source.sendSuccess(() -> Component.translatable("commands.raidscraft._wave.stop.success", raid.getGroupsSpawned() + "/" + raid.getTotalWaves()), false);
                return 1;
            })
            .orElseGet(() -> {
                // The requested position, not a raid center, appears in the not-found message,
                // since no raid was matched.
                source.sendFailure(Component.translatable("commands.raidscraft.raid_not_found.error",  Component.literal("[" + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + "]")));
                return -1;
            });
    }

    private static int stop(final CommandSourceStack source, final BlockPos pos) throws CommandSyntaxException {
        final ServerLevel level = source.getLevel();

        return RaidsHelper.getRaidAt(level, pos)
            .map(raid -> {
                // Kills the raiders first and then stops the raid itself, while waveStop only does
                // the killing.
                raid.getAllRaiders().forEach(Entity::kill);
                raid.stop(level);
                BlockPos raidCenter = raid.getCenter();
                source.sendSuccess(() -> Component.translatable("commands.raidscraft.stop.success",
                    Component.literal("[" + raidCenter.getX() + ", " + raidCenter.getY() + ", " + raidCenter.getZ() + "]")
                        .withStyle(ChatFormatting.GREEN)), false);
                return 1;
            })
            .orElseGet(() -> {
                source.sendFailure(Component.translatable("commands.raidscraft.raid_not_found.error",  Component.literal("[" + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + "]")));
                return -1;
            });
    }

    /**
     * Sends five separate feedback lines: waves spawned over total waves, whether it is a bonus
     * wave, the omen level, the number of live raiders, and the living raiders' health over total
     * health.
     */
    private static int check(final CommandSourceStack source, final BlockPos pos) {
        final ServerLevel level = source.getLevel();

        return RaidsHelper.getRaidAt(level, pos).map(raid -> {
            source.sendSuccess(() -> Component.translatable("commands.raidscraft.raid.check.wave", raid.getGroupsSpawned() + "/" + raid.getTotalWaves()), false);
            source.sendSuccess(() -> Component.translatable("commands.raidscraft.raid.check.bonus_wave", raid.isBonusWave()), false);
            source.sendSuccess(() -> Component.translatable("commands.raidscraft.raid.check.level",  raid.getRaidOmenLevel()), false);
            source.sendSuccess(() -> Component.translatable("commands.raidscraft.raid.check.raiders",  raid.getTotalRaidersAlive()), false);
            source.sendSuccess(() -> Component.translatable("commands.raidscraft.raid.check.raid_health", Component.literal(raid.getHealthOfLivingRaiders() + "/" + raid.getTotalHealth())), false);
            return 1;
        })
        .orElseGet(() -> {
            source.sendFailure(Component.translatable("commands.raidscraft.raid_not_found.error", Component.literal("[" + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + "]")));
            return -1;
        });
    }

    private static int glow(final CommandSourceStack source, final BlockPos pos) {
        final ServerLevel level = source.getLevel();

        return RaidsHelper.getRaidAt(level, pos).map(raid -> {
            int glowingCount = 0;
            LivingEntity lastGlowingEntity = null;

            // Only raiders that are LivingEntity instances get the effect and are counted. The
            // effect lasts 1000 ticks at amplifier 1.
            for (final Entity entity : raid.getAllRaiders()) {
                if (entity instanceof LivingEntity livingEntity) {
                    livingEntity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 1000, 1));
                    lastGlowingEntity = livingEntity;
                    ++glowingCount;
                }
            }

            // When exactly one raider glows, that raider is named, and lastGlowingEntity is sure
            // to be set because the count reached 1. Zero or several raiders, for example 0 or 7,
            // get the count message instead.
            if (glowingCount == 1) {
                final Component glowEntity = Component.translatable("commands.raidscraft.glow.success.single", lastGlowingEntity.getDisplayName());
                source.sendSuccess(() -> glowEntity, false);
            } else {
                final Component glowEntities = Component.translatable("commands.raidscraft.glow.success.multiple", glowingCount);
                source.sendSuccess(() -> glowEntities, false);
            }

            return 1;
        })
        .orElseGet(() -> {
            // Unlike the other handlers' not-found messages, this one shows the coordinates in
            // green.
            source.sendFailure(Component.translatable("commands.raidscraft.raid_not_found.error", Component.literal("[" + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + "]").withStyle(ChatFormatting.GREEN)));
            return -1;
        });
    }

    private RaidCommand() {}
}
