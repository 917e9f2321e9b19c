/*
 * Registers three serialized data attachment types (raider, patroller, raid omen) under the mod
 * id. Each one defaults to its type's EMPTY value and is written and read with that type's CODEC.
 * The suppliers resolve only after register(IEventBus) has run on the mod bus.
 */
package com.dalnoza.raidscraft.attachments;

import com.dalnoza.raidscraft.RaidsCraft;
import com.dalnoza.raidscraft.patrol.Patroller;
import com.dalnoza.raidscraft.raid.RaidOmen;
import com.dalnoza.raidscraft.raid.Raider;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Attachments {
    private static final DeferredRegister<AttachmentType<?>> DEFERRED_REGISTER = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, RaidsCraft.MODID);

    public static final Supplier<AttachmentType<Raider>> RAIDER = register(
            "raider",
            AttachmentType.builder(() -> Raider.EMPTY).serialize(Raider.CODEC)
    );

    public static final Supplier<AttachmentType<Patroller>> PATROLLER = register(
            "patroller",
            AttachmentType.builder(() -> Patroller.EMPTY).serialize(Patroller.CODEC)
    );

    public static final Supplier<AttachmentType<RaidOmen>> RAID_OMEN = register(
            "raid_omen",
            AttachmentType.builder(() -> RaidOmen.EMPTY).serialize(RaidOmen.CODEC)
    );

    public static void register(IEventBus modEventBus) {
        DEFERRED_REGISTER.register(modEventBus);
    }

    private static <T> Supplier<AttachmentType<T>> register(String name, AttachmentType.Builder<T> builder) {
        // The builder is built lazily, at registry time, through the method reference.
        return DEFERRED_REGISTER.register(name, builder::build);
    }
}
