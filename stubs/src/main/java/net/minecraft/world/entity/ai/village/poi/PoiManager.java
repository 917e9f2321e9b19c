// Stand-in for Minecraft's PoiManager (the host cannot be had here): the points of interest of placed blocks, with tickets.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.tags.PoiTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.state.BlockState;

public class PoiManager {
    public static final int MAX_VILLAGE_DISTANCE = 6;
    /**
     * One map holds every record for the whole world, where vanilla keeps them per chunk section
     * and loads them with their chunks.
     */
    private final Map<BlockPos, PoiRecord> records = new LinkedHashMap<>();

    /** Host: the block at pos changed; its point of interest follows the new state. */
    public void updateState(BlockPos pos, BlockState state) {
        PoiRecord old = records.get(pos);
        if (old != null && old.getPoiType().value().is(state)) return;
        records.remove(pos);
        PoiTypes.forState(state).ifPresent(t -> records.put(pos.immutable(), new PoiRecord(pos.immutable(), t, t.value().maxTickets())));
    }

    private Stream<PoiRecord> all(Predicate<Holder<PoiType>> type, Occupancy occupancy) {
        return records.values().stream().filter(r -> type.test(r.getPoiType()) && occupancy.getTest().test(r));
    }

    public Stream<PoiRecord> getInRange(Predicate<Holder<PoiType>> type, BlockPos pos, int distance, Occupancy occupancy) {
        long d2 = (long) distance * distance;
        return all(type, occupancy).filter(r -> r.getPos().distSqr(pos) <= d2);
    }

    public Stream<PoiRecord> getInChunk(Predicate<Holder<PoiType>> type, ChunkPos chunk, Occupancy occupancy) {
        return all(type, occupancy).filter(r -> new ChunkPos(r.getPos()).equals(chunk));
    }

    public Stream<BlockPos> findAll(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, BlockPos center, int distance, Occupancy occupancy) {
        return getInRange(type, center, distance, occupancy).map(PoiRecord::getPos).filter(pos);
    }

    public Optional<BlockPos> getRandom(Predicate<Holder<PoiType>> type, Predicate<BlockPos> pos, Occupancy occupancy, BlockPos center, int distance, RandomSource random) {
        List<BlockPos> list = findAll(type, pos, center, distance, occupancy).toList();
        return list.isEmpty() ? Optional.empty() : Optional.of(list.get(random.nextInt(list.size())));
    }

    /** Claims a ticket of the nearest point of interest with space that passes both tests. */
    public Optional<BlockPos> take(Predicate<Holder<PoiType>> type, BiPredicate<Holder<PoiType>, BlockPos> test, BlockPos center, int distance) {
        long d2 = (long) distance * distance;
        Optional<PoiRecord> found = all(type, Occupancy.HAS_SPACE)
                .filter(r -> r.getPos().distSqr(center) <= d2 && test.test(r.getPoiType(), r.getPos()))
                .min(Comparator.comparingDouble(r -> r.getPos().distSqr(center)));
        found.ifPresent(r -> r.freeTickets--);
        return found.map(PoiRecord::getPos);
    }

    public boolean release(BlockPos pos) {
        PoiRecord record = records.get(pos);
        return record != null && record.releaseTicket();
    }

    /** Sections (largest axis distance) from the section to the nearest one holding a village point of interest, at most 6. */
    public int sectionsToVillage(SectionPos section) {
        int best = MAX_VILLAGE_DISTANCE;
        for (PoiRecord r : records.values()) {
            if (!r.getPoiType().is(PoiTypeTags.VILLAGE)) continue;
            BlockPos p = r.getPos();
            int d = Math.max(Math.abs((p.getX() >> 4) - section.x()), Math.max(Math.abs((p.getY() >> 4) - section.y()), Math.abs((p.getZ() >> 4) - section.z())));
            best = Math.min(best, d);
        }
        return best;
    }

    /** Host: the claimed tickets, for the world save (the points themselves come back with the blocks). */
    public ListTag saveTickets() {
        ListTag list = new ListTag();
        for (PoiRecord r : records.values()) {
            if (!r.isOccupied()) continue;
            CompoundTag tag = new CompoundTag();
            tag.putInt("x", r.getPos().getX());
            tag.putInt("y", r.getPos().getY());
            tag.putInt("z", r.getPos().getZ());
            tag.putInt("free", r.freeTickets);
            list.add(tag);
        }
        return list;
    }

    /**
     * A saved entry whose position has no record is skipped.
     */
    public void loadTickets(ListTag list) {
        for (Tag t : list) {
            CompoundTag tag = (CompoundTag) t;
            PoiRecord r = records.get(new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")));
            if (r != null) r.freeTickets = tag.getInt("free");
        }
    }

    public enum Occupancy {
        HAS_SPACE(PoiRecord::hasSpace), IS_OCCUPIED(PoiRecord::isOccupied), ANY(r -> true);

        private final Predicate<? super PoiRecord> test;

        Occupancy(Predicate<? super PoiRecord> test) { this.test = test; }
        public Predicate<? super PoiRecord> getTest() { return test; }
    }
}
