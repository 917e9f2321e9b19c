/*
 * Lets a raider claim a dropped leader banner when the leader of its wave is missing or dead.
 * canUse looks for a matching banner item within 16 blocks horizontally and 8 vertically, and
 * starts a path to it. tick waits until the mob is within about one block of the path's end. It
 * then takes a banner within 4 blocks, wears it, and records the mob as the wave's leader in the
 * raid and in RaiderHelper. Without a canContinueToUse override, the base class reruns canUse,
 * which ends the goal once the banner is worn.
 */
package com.dalnoza.raidscraft.entity.ai.goal;

import com.dalnoza.raidscraft.raid.Raid;
import com.dalnoza.raidscraft.raid.RaiderHelper;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class ObtainRaidLeaderBannerGoal extends Goal {
    private final Mob mob;

    private static boolean isLeaderBanner(ItemEntity itemEntity, Raid raid) {
        // A banner qualifies only once its pickup delay has expired, so a freshly dropped banner
        // is ignored until then.
        return !itemEntity.hasPickUpDelay() && itemEntity.isAlive() && ItemStack.matches(itemEntity.getItem(), raid.getLeaderBannerInstance());
    }

    public ObtainRaidLeaderBannerGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    private void pickUpItem(ItemEntity itemEntity) {
        ItemStack itemStack = itemEntity.getItem();
        ItemStack currentHeadItem = this.mob.getItemBySlot(EquipmentSlot.HEAD);
        // The current head item is dropped first, because setItemSlot below overwrites the head
        // slot.
        if (!currentHeadItem.isEmpty()) {
            this.mob.spawnAtLocation(currentHeadItem);
        }
        this.mob.onItemPickup(itemEntity);
        this.mob.setItemSlot(EquipmentSlot.HEAD, itemStack);
        // take plays the pickup for the whole stack count, and discard then removes the item
        // entity from the world.
        this.mob.take(itemEntity, itemStack.getCount());
        itemEntity.discard();
    }

    @Override
    public boolean canUse() {
        ServerLevel level = (ServerLevel) mob.level();
        return RaiderHelper.getActiveNotOverRaid(level, mob).map(raid -> {
            // Mobs that cannot lead, that carry a rider or that ride something are excluded.
            if (!RaiderHelper.canBeLeader(mob) || mob.isVehicle() || mob.isPassenger()) {
                return false;
            } else if (ItemStack.matches(mob.getItemBySlot(EquipmentSlot.HEAD), raid.getLeaderBannerInstance())) {
                return false;
            } else {
                Entity entity = raid.getLeader(RaiderHelper.getWave(mob));
                // A living leader for this mob's wave blocks the attempt, while a null or dead one
                // leaves the slot open.
                if (entity != null && entity.isAlive()) {
                    return false;
                } else {
                    List<ItemEntity> list = mob.level().getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(16.0, 8.0, 16.0), itemEntity -> isLeaderBanner(itemEntity, raid));
                    if (!list.isEmpty()) {
                        // Heads for the first banner found at speed 1.15, and the goal starts only
                        // if a path could be created.
                        return mob.getNavigation().moveTo(list.getFirst(), 1.15F);
                    } else {
                        return false;
                    }
                }
            }
        }).orElse(false);
    }

    @Override
    public void tick() {
        ServerLevel level = (ServerLevel) mob.level();
        RaiderHelper.getCurrentRaid(level, mob).ifPresent(raid -> {
            BlockPos pos = this.mob.getNavigation().getTargetPos();
            // The goal runs only after canUse has started a path, which gives the navigation a
            // target position.
            assert pos != null;
            // 1.414 is about the square root of 2, so the mob must be within about one block
            // diagonally of the path's end.
            if (pos.closerToCenterThan(this.mob.position(), 1.414)) {
                List<ItemEntity> list = this.mob.level().getEntitiesOfClass(ItemEntity.class, this.mob.getBoundingBox().inflate(4.0, 4.0, 4.0), itemEntity -> isLeaderBanner(itemEntity, raid));
                if (!list.isEmpty()) {
                    this.pickUpItem(list.getFirst());
                    // Setting the raid's leader for this wave makes the leader check in canUse
                    // fail for other raiders of the same wave.
                    raid.setLeader(RaiderHelper.getWave(mob), mob);
                    RaiderHelper.setLeader(mob, true);
                }
            }
        });
    }
}
