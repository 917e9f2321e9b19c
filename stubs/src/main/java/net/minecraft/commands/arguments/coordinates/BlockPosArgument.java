// Stand-in for Minecraft's BlockPosArgument (the host cannot be had here): a block position typed as `x y z`, `~` relative to the source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/**
 * Only absolute and ~ coordinates parse here; Minecraft's also accepts local ^ coordinates and
 * suggests positions, which this stub does not.
 */
public class BlockPosArgument implements ArgumentType<Coordinates> {
    public static BlockPosArgument blockPos() {
        return new BlockPosArgument();
    }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).getBlockPos(context.getSource());
    }

    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        BlockPos pos = getBlockPos(context, name);
        ServerLevel level = context.getSource().getLevel();
        if (!level.hasChunkAt(pos)) throw new CommandSyntaxException("That position is not loaded", null, -1);
        if (!level.isInWorldBounds(pos)) throw new CommandSyntaxException("That position is out of this world!", null, -1);
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw CommandSyntaxException.at(reader, "Incomplete (expected 3 coordinates)");
                }
                reader.skip();
            }
            relative[i] = reader.canRead() && reader.peek() == '~';
            if (relative[i]) reader.skip();
            // An absolute coordinate is a whole block number; a relative one may be any offset, none meaning 0.
            values[i] = !relative[i] ? reader.readInt() : reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
        }
        return new Coordinates(values[0], relative[0], values[1], relative[1], values[2], relative[2]);
    }
}
