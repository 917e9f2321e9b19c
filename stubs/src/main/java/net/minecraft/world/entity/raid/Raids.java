// Stand-in for Minecraft's own raid list (the host cannot be had here), in plain form, kept in memory.
package net.minecraft.world.entity.raid;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import org.jetbrains.annotations.Nullable;

public class Raids {
    private final ServerLevel level;
    private final List<Raid> raids = new ArrayList<>();

    public Raids(ServerLevel level) { this.level = level; }
    public void tick() {
        raids.forEach(r -> r.tick(level));
        raids.removeIf(Raid::isStopped);
    }

    /** A raid at pos for the player's omen: the one already there grows, or a new one starts; null when raids cannot happen here. */
    @Nullable
    public Raid createOrExtendRaid(ServerPlayer player, BlockPos pos) {
        if (player.isSpectator() || level.getGameRules().getBoolean(GameRules.RULE_DISABLE_RAIDS)
                || level.getDifficulty() == Difficulty.PEACEFUL || !level.dimensionType().hasRaids() || !level.isVillage(pos)) return null;
        Raid raid = getNearbyRaid(pos, 9216);
        String where = pos.getX() + " " + pos.getY() + " " + pos.getZ();
        if (raid != null) {
            raid.absorbRaidOmen();
            System.out.println("[vanilla raid] extended at " + where + " level " + raid.getRaidOmenLevel());
        } else {
            raids.add(raid = new Raid(pos.immutable()));
            System.out.println("[vanilla raid] started at " + where);
        }
        return raid;
    }

    @Nullable
    public Raid getNearbyRaid(BlockPos pos, int distanceSqr) {
        Raid best = null;
        double bestDist = distanceSqr;
        for (Raid raid : raids) {
            double d = raid.getCenter().distSqr(pos);
            if (raid.isActive() && d < bestDist) {
                best = raid;
                bestDist = d;
            }
        }
        return best;
    }
}
