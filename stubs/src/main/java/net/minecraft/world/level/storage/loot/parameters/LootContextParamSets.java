// Stand-in for Minecraft's LootContextParamSets (the host cannot be had here): the id map of parameter sets, filled by the static initialiser.
package net.minecraft.world.level.storage.loot.parameters;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    private static final BiMap<ResourceLocation, LootContextParamSet> REGISTRY = HashBiMap.create();
    public static final LootContextParamSet EMPTY = register("empty", b -> {
    });
    public static final LootContextParamSet CHEST = register("chest", b -> b.required(LootContextParams.ORIGIN).optional(LootContextParams.THIS_ENTITY));
    /**
     * Minecraft's entity set also requires a damage source and allows last_damage_player, but here
     * LootParams.Builder.create rejects that parameter.
     */
    public static final LootContextParamSet ENTITY = register("entity", b -> b.required(LootContextParams.THIS_ENTITY).required(LootContextParams.ORIGIN));

    private static LootContextParamSet register(String name, Consumer<LootContextParamSet.Builder> consumer) {
        LootContextParamSet.Builder builder = LootContextParamSet.builder();
        consumer.accept(builder);
        LootContextParamSet set = builder.build();
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        if (REGISTRY.put(id, set) != null) throw new IllegalStateException("Loot table parameter set " + id + " is already registered");
        return set;
    }
}
