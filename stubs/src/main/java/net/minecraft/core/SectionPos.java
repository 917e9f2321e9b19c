// Stand-in for Minecraft's SectionPos (the host cannot be had here): a 16x16x16 section of the world.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.world.level.ChunkPos;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) { super(x, y, z); }

    public static SectionPos of(int x, int y, int z) { return new SectionPos(x, y, z); }
    public static SectionPos of(BlockPos p) { return of(blockToSectionCoord(p.getX()), blockToSectionCoord(p.getY()), blockToSectionCoord(p.getZ())); }
    public static int blockToSectionCoord(int c) { return c >> 4; }

    public static Stream<SectionPos> cube(SectionPos c, int r) {
        return IntStream.rangeClosed(c.x - r, c.x + r).boxed().flatMap(x -> IntStream.rangeClosed(c.y - r, c.y + r).boxed()
                .flatMap(y -> IntStream.rangeClosed(c.z - r, c.z + r).mapToObj(z -> of(x, y, z))));
    }

    public int x() { return x; }
    public int y() { return y; }
    public int z() { return z; }
    public BlockPos origin() { return new BlockPos(x << 4, y << 4, z << 4); }
    public BlockPos center() { return origin().offset(8, 8, 8); }
    public ChunkPos chunk() { return new ChunkPos(x, z); }
}
