/*
 * Generates one advancement at adventure/accomplice under the mod's namespace. Its parent is a
 * placeholder for the vanilla voluntary_exile advancement, so the vanilla file is referenced by id
 * and not generated again. It is met through the mod's killed-style trigger when the killed entity
 * is a villager, with any player and any damage source. The title and description are translation
 * keys that the language provider fills.
 */
package com.dalnoza.raidscraft.data;

import com.dalnoza.raidscraft.advancements.CriteriaTriggers;
import com.dalnoza.raidscraft.util.Util;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.EntityTypePredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.advancements.AdvancementSubProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class RaidCraftAdvancementProvider extends AdvancementProvider {
    public RaidCraftAdvancementProvider(
            PackOutput output,
            CompletableFuture<HolderLookup.Provider> registries,
            ExistingFileHelper existingFileHelper
    ) {
        super(output, registries, existingFileHelper, List.of(new RaidCraftAdvancementProvider.Provider()));
    }

    /**
     * The single generator passed to the base provider, which calls generate and writes each saved
     * holder.
     */
    private record Provider() implements AdvancementGenerator {
        @Override
        public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {
            Advancement.Builder builder = new Advancement.Builder();
            builder.parent(AdvancementSubProvider.createPlaceholder("minecraft:adventure/voluntary_exile"))
                    .display(
                            new ItemStack(Items.IRON_AXE),
                            Component.translatable("advancements.raidscraft.accomplice.title"),
                            Component.translatable("advancements.raidscraft.accomplice.description"),
                            null,
                            AdvancementType.TASK,
                            true,
                            true,
                            false
                    )
                    .addCriterion("accomplice", CriteriaTriggers.raidLoss(
                            null,
                            EntityPredicate.Builder.entity().entityType(EntityTypePredicate.of(EntityType.VILLAGER)),
                            null
                    ))
                    .save(saver, Util.id("adventure/accomplice"), existingFileHelper);
        }
    }
}
