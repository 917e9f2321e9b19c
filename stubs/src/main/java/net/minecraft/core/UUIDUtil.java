// Stand-in for Minecraft's UUIDUtil (the host cannot be had here): UUID codecs.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class UUIDUtil {
    /** A UUID as four ints, most significant first, as the game writes it. */
    public static final Codec<UUID> CODEC = Codec.INT.listOf().comapFlatMap(l -> l.size() == 4
                    ? DataResult.success(new UUID((long) l.get(0) << 32 | l.get(1) & 0xFFFFFFFFL, (long) l.get(2) << 32 | l.get(3) & 0xFFFFFFFFL))
                    : DataResult.error(() -> "UUID needs 4 ints, got " + l),
            u -> List.of((int) (u.getMostSignificantBits() >> 32), (int) u.getMostSignificantBits(),
                    (int) (u.getLeastSignificantBits() >> 32), (int) u.getLeastSignificantBits()));
    public static final Codec<Set<UUID>> CODEC_SET = CODEC.listOf().xmap(HashSet::new, List::copyOf);

    private UUIDUtil() {
    }
}
