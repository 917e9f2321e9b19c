// Stand-in for NeoForge's AdvancementProvider (the host cannot be had here): writes data/<ns>/advancement/<path>.json.
package net.neoforged.neoforge.common.data;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class AdvancementProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final ExistingFileHelper existingFileHelper;
    private final List<AdvancementGenerator> generators;

    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper existingFileHelper,
                               List<AdvancementGenerator> generators) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
        this.existingFileHelper = existingFileHelper;
        this.generators = generators;
    }

    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenAccept(provider -> {
            // Each holder is saved as it arrives; unlike the vanilla provider that NeoForge's
            // extends, this stub does not throw when two advancements share an id.
            for (AdvancementGenerator generator : generators) generator.generate(provider, holder ->
                    DataProvider.saveStable(output, provider, Advancement.CODEC, holder.value(), pathProvider.json(holder.id())), existingFileHelper);
        });
    }

    public String getName() {
        return "Advancements";
    }

    public interface AdvancementGenerator {
        void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper);
    }
}
