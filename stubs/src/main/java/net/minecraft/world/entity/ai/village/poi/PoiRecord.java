// Stand-in for Minecraft's PoiRecord (the host cannot be had here): one point of interest and its free tickets.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiRecord {
    private final BlockPos pos;
    private final Holder<PoiType> poiType;
    int freeTickets;

    PoiRecord(BlockPos pos, Holder<PoiType> poiType, int freeTickets) {
        this.pos = pos;
        this.poiType = poiType;
        this.freeTickets = freeTickets;
    }

    public BlockPos getPos() { return pos; }
    public Holder<PoiType> getPoiType() { return poiType; }
    public boolean hasSpace() { return freeTickets > 0; }
    public boolean isOccupied() { return freeTickets != poiType.value().maxTickets(); }
    boolean releaseTicket() {
        if (!isOccupied()) return false;
        freeTickets++;
        return true;
    }
}
