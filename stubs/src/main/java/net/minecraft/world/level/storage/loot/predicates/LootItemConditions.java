// Stand-in for Minecraft's LootItemConditions (the host cannot be had here): vanilla's condition types, here only random_chance.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.loot.LootContext;

public class LootItemConditions {
    public static final LootItemConditionType RANDOM_CHANCE = Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, "random_chance",
            new LootItemConditionType(RandomChance.CODEC));

    /** Passes with the given chance. */
    public record RandomChance(float chance) implements LootItemCondition {
        static final MapCodec<RandomChance> CODEC = Codec.FLOAT.fieldOf("chance").xmap(RandomChance::new, RandomChance::chance);

        public LootItemConditionType getType() { return RANDOM_CHANCE; }
        public boolean test(LootContext context) { return context.getRandom().nextFloat() < chance; }
    }
}
