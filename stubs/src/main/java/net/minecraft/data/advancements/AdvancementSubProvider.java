// Stand-in for Minecraft's AdvancementSubProvider (the host cannot be had here): only what the mod calls.
package net.minecraft.data.advancements;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public interface AdvancementSubProvider {
    /** A stand-in for an advancement defined elsewhere, used only as a parent by id. */
    static AdvancementHolder createPlaceholder(String id) {
        return new Advancement.Builder().build(ResourceLocation.parse(id));
    }
}
