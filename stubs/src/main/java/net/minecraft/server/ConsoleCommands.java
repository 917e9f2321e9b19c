// Stand-in for the host's console (the host cannot be had here): the typed commands that play the world; others go to the command dispatcher.
package net.minecraft.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

public final class ConsoleCommands {
    /** Players typed "deop": their commands run at permission 0 (others are operators, at 4). */
    private static final java.util.Set<String> DEOPPED = new java.util.HashSet<>();

    private ConsoleCommands() {
    }

    /** Runs a host command; false when the line is not one (it then goes to the dispatcher). */
    public static boolean run(MinecraftServer server, String line) {
        String[] a = line.trim().split("\\s+");
        ServerLevel level = server.overworld();
        try {
            switch (a[0]) {
                case "join" -> join(level, a);
                case "as" -> {
                    String command = line.trim().substring(3).trim();
                    command = command.substring(command.indexOf(' ') + 1).trim();
                    server.getCommands().performPrefixedCommand(CommandSourceStack.player(player(level, a[1]), DEOPPED.contains(a[1]) ? 0 : 4), command);
                }
                case "deop" -> {
                    // Unlike vanilla deop, this only drops later "as" lines for that name to level
                    // 0, and nothing here undoes it.
                    DEOPPED.add(a[1]);
                    System.out.println("[deop] " + a[1]);
                }
                case "tick" -> {
                    // Runs that many level ticks at once. Vanilla tick takes subcommands such as
                    // step, which fail here as a bad number.
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) level.tick(() -> true);
                }
                case "effect" -> {
                    if (!a[1].equals("give")) return false;
                    var effect = BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.parse(a[3])).orElseThrow(() -> new IllegalArgumentException("unknown effect " + a[3]));
                    int seconds = a.length > 4 ? Integer.parseInt(a[4]) : 30;
                    int amplifier = a.length > 5 ? Integer.parseInt(a[5]) : 0;
                    player(level, a[2]).addEffect(new MobEffectInstance(effect, seconds * 20, amplifier));
                }
                case "setblock" -> {
                    // Coordinates must be plain integers and the block a bare id. Vanilla setblock
                    // also takes "~" offsets and block states, which fail here.
                    Block block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(a[4])).orElseThrow(() -> new IllegalArgumentException("unknown block " + a[4]));
                    BlockPos pos = pos(a, 1);
                    level.setBlock(pos, block.defaultBlockState(), 3);
                    System.out.println("[block] " + a[4] + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ());
                }
                case "summon" -> summon(level, a);
                case "tp" -> {
                    ServerPlayer player = player(level, a[1]);
                    // Only absolute numbers work; vanilla tp also takes "~" offsets and entity
                    // targets.
                    player.teleportTo(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                    System.out.println("[tp] " + a[1] + " to " + a[2] + " " + a[3] + " " + a[4]);
                }
                case "difficulty" -> {
                    Difficulty difficulty = Difficulty.byName(a[1]);
                    if (difficulty == null) throw new IllegalArgumentException("unknown difficulty " + a[1]);
                    level.setDifficulty(difficulty);
                    System.out.println("[difficulty] " + difficulty.getKey());
                }
                case "gamerule" -> {
                    // A value is required. Vanilla gamerule without one prints the current value,
                    // but here that reports a missing argument.
                    if (!level.getGameRules().set(a[1], a[2])) throw new IllegalArgumentException("bad game rule " + a[1] + " " + a[2]);
                    System.out.println("[gamerule] " + a[1] + " = " + a[2]);
                }
                case "time" -> {
                    if (!a[1].equals("set")) return false;
                    // Only a number is accepted; vanilla also takes day, noon, night and midnight.
                    level.setDayTime(Long.parseLong(a[2]));
                    System.out.println("[time] " + a[2]);
                }
                case "bell" -> bell(level, pos(a, 1));
                case "attack" -> attack(level, player(level, a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                case "save" -> level.save();
                default -> {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[error] " + line + ": " + (e instanceof ArrayIndexOutOfBoundsException ? "missing argument" : e.getMessage()));
        }
        return true;
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private static ServerPlayer player(ServerLevel level, String name) {
        ServerPlayer player = level.getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private static void join(ServerLevel level, String[] a) {
        if (level.getPlayerByName(a[1]) != null) throw new IllegalArgumentException(a[1] + " is already here");
        ServerPlayer player = new ServerPlayer(level.getServer(), level, a[1]);
        var saved = level.loadPlayerData(a[1]);
        if (saved != null) player.load(saved);
        if (a.length > 4) player.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        else if (saved == null) player.setPos(Vec3.atBottomCenterOf(level.getSharedSpawnPos()));
        level.addNewPlayer(player);
    }

    private static void summon(ServerLevel level, String[] a) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.parse(a[1])).orElseThrow(() -> new IllegalArgumentException("unknown entity " + a[1]));
        Entity entity = type.create(level);
        if (entity == null) throw new IllegalArgumentException("cannot summon " + a[1]);
        // Coordinates are required here, though vanilla summon defaults to the source's position
        // and also takes NBT.
        entity.setPos(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
        if (entity instanceof Mob mob) EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.COMMAND, null);
        level.addFreshEntityWithPassengers(entity);
    }

    /** The player hits the nearest living non-player within two blocks of the spot, hard enough to kill it. */
    private static void attack(ServerLevel level, ServerPlayer player, double x, double y, double z) {
        LivingEntity target = level.getEntitiesOfClass(LivingEntity.class, new AABB(x - 2, y - 2, z - 2, x + 2, y + 2, z + 2), e -> !(e instanceof Player) && e.isAlive())
            .stream().min(java.util.Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z)))
            .orElseThrow(() -> new IllegalArgumentException("nothing to attack there"));
        System.out.println("[attack] " + player.getName().getString() + " hits " + BuiltInRegistries.ENTITY_TYPE.getKey(target.getType())
            + " at " + ServerLevel.at(target.getX(), target.getY(), target.getZ()));
        target.hurt(DamageSources.INSTANCE.playerAttack(player), Float.MAX_VALUE);
    }

    /** Rings a bell: the sound, and every villager within 48 blocks hears it (their brain then runs ReactToBell). */
    private static void bell(ServerLevel level, BlockPos pos) {
        level.playSound(null, pos, net.minecraft.sounds.SoundEvents.BELL_BLOCK, net.minecraft.sounds.SoundSource.BLOCKS, 2.0F, 1.0F);
        for (Villager villager : level.getEntitiesOfClass(Villager.class, new AABB(pos).inflate(48.0)))
            villager.getBrain().setMemory(MemoryModuleType.HEARD_BELL_TIME, level.getGameTime());
    }
}
