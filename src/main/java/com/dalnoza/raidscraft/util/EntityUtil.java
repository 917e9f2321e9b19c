/*
 * Reads and writes the no-action time only on entities that are mobs; any other entity reports the
 * fixed value 2401 and ignores writes.
 */
package com.dalnoza.raidscraft.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public final class EntityUtil {

    public static int getNoActionTime(final Entity entity) {
        return entity instanceof Mob mob ? mob.getNoActionTime() : 2401;
    }

    public static void setNoActionTime(final Entity entity, final int noActionTime) {
        if (entity instanceof Mob mob) {
            mob.setNoActionTime(noActionTime);
        }
    }

    private EntityUtil() {
    }
}
