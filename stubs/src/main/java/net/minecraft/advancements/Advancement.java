// Stand-in for Minecraft's Advancement (the host cannot be had here): parent, display, criteria and requirements.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

public record Advancement(Optional<ResourceLocation> parent, Optional<DisplayInfo> display, Map<String, Criterion<?>> criteria,
                          List<List<String>> requirements, boolean sendsTelemetryEvent) {
    /**
     * No rewards field is decoded, so rewards in an advancement's JSON are ignored, unlike
     * Minecraft, whose codec reads them.
     */
    public static final Codec<Advancement> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.CODEC.optionalFieldOf("parent").forGetter(Advancement::parent),
            DisplayInfo.CODEC.optionalFieldOf("display").forGetter(Advancement::display),
            Codec.unboundedMap(Codec.STRING, Criterion.CODEC).fieldOf("criteria").forGetter(Advancement::criteria),
            Codec.STRING.listOf().listOf().optionalFieldOf("requirements").forGetter(a -> Optional.of(a.requirements())),
            Codec.BOOL.optionalFieldOf("sends_telemetry_event", false).forGetter(Advancement::sendsTelemetryEvent)
    ).apply(i, (p, d, c, r, t) -> new Advancement(p, d, c, r.orElseGet(() -> c.keySet().stream().map(List::of).toList()), t)));

    public static class Builder {
        private Optional<ResourceLocation> parent = Optional.empty();
        private Optional<DisplayInfo> display = Optional.empty();
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();

        public Builder parent(AdvancementHolder parent) {
            this.parent = Optional.of(parent.id());
            return this;
        }

        public Builder display(ItemStack icon, Component title, Component description, @Nullable ResourceLocation background,
                               AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            display = Optional.of(new DisplayInfo(icon, title, description, Optional.ofNullable(background), type, showToast, announceChat, hidden));
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            criteria.put(name, criterion);
            return this;
        }

        public AdvancementHolder build(ResourceLocation id) {
            List<List<String>> requirements = new ArrayList<>();
            criteria.keySet().forEach(k -> requirements.add(List.of(k)));
            return new AdvancementHolder(id, new Advancement(parent, display, new LinkedHashMap<>(criteria), requirements, false));
        }

        /**
         * The file helper is ignored here; NeoForge's version of this method uses it to check that
         * the parent advancement exists.
         */
        public AdvancementHolder save(Consumer<AdvancementHolder> output, ResourceLocation id, ExistingFileHelper fileHelper) {
            AdvancementHolder holder = build(id);
            output.accept(holder);
            return holder;
        }
    }
}
