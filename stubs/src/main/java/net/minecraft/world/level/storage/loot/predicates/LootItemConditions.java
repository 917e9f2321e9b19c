// Stand-in for Minecraft's LootItemConditions (the host cannot be had here): vanilla's condition types, here random_chance and killed_by_player.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class LootItemConditions {
    /**
     * Only these two condition types are registered, whereas Minecraft registers all of its
     * condition types.
     */
    public static final LootItemConditionType RANDOM_CHANCE = Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, "random_chance",
            new LootItemConditionType(RandomChance.CODEC));
    public static final LootItemConditionType KILLED_BY_PLAYER = Registry.register(BuiltInRegistries.LOOT_CONDITION_TYPE, "killed_by_player",
            new LootItemConditionType(MapCodec.unit(new KilledByPlayer())));

    /** Passes with the given chance. */
    public record RandomChance(float chance) implements LootItemCondition {
        /**
         * The chance is decoded as a plain float, whereas Minecraft reads it as a number provider,
         * so other forms of the field fail to decode.
         */
        static final MapCodec<RandomChance> CODEC = Codec.FLOAT.fieldOf("chance").xmap(RandomChance::new, RandomChance::chance);

        public LootItemConditionType getType() { return RANDOM_CHANCE; }
        public boolean test(LootContext context) { return context.getRandom().nextFloat() < chance; }
    }

    /** Passes when a player dealt the last damage. */
    public record KilledByPlayer() implements LootItemCondition {
        public LootItemConditionType getType() { return KILLED_BY_PLAYER; }
        public Set<LootContextParam<?>> getReferencedContextParams() { return Set.of(LootContextParams.LAST_DAMAGE_PLAYER); }
        public boolean test(LootContext context) { return context.hasParam(LootContextParams.LAST_DAMAGE_PLAYER); }
    }
}
