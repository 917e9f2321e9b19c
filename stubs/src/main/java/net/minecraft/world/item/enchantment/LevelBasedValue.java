// Stand-in for Minecraft's LevelBasedValue (the host cannot be had here): a number from a level (constant, linear, lookup).
package net.minecraft.world.item.enchantment;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public interface LevelBasedValue {
    /** A plain number is a constant; otherwise an object with a "type". */
    Codec<LevelBasedValue> CODEC = Codec.lazyInitialized(() -> Codec.either(Constant.CODEC,
                    Codec.STRING.validate(t -> t.equals("minecraft:linear") || t.equals("minecraft:lookup") ? DataResult.success(t)
                            : DataResult.error(() -> "Unknown level based value type: " + t))
                            .<LevelBasedValue>dispatch("type", LevelBasedValue::type, LevelBasedValue::codecOf))
            .xmap(e -> e.map(c -> c, v -> v), v -> v instanceof Constant c ? Either.left(c) : Either.right(v)));

    float calculate(int level);

    String type();

    MapCodec<? extends LevelBasedValue> codec();

    /**
     * Any other type string falls to Linear, but the codec has already rejected all but linear and
     * lookup; Minecraft also decodes clamped, fraction and levels_squared values.
     */
    private static MapCodec<? extends LevelBasedValue> codecOf(String type) { return type.equals("minecraft:lookup") ? Lookup.CODEC : Linear.CODEC; }
    static Constant constant(float value) { return new Constant(value); }
    static Linear perLevel(float base, float perLevelAfterFirst) { return new Linear(base, perLevelAfterFirst); }
    static Linear perLevel(float perLevel) { return new Linear(perLevel, perLevel); }
    static Lookup lookup(List<Float> values, LevelBasedValue fallback) { return new Lookup(values, fallback); }

    record Constant(float value) implements LevelBasedValue {
        public static final Codec<Constant> CODEC = Codec.FLOAT.xmap(Constant::new, Constant::value);

        public float calculate(int level) { return value; }
        public String type() { return "minecraft:constant"; }
        public MapCodec<Constant> codec() { return CODEC.fieldOf("value"); }
    }

    record Linear(float base, float perLevelAboveFirst) implements LevelBasedValue {
        public static final MapCodec<Linear> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.FLOAT.fieldOf("base").forGetter(Linear::base),
                Codec.FLOAT.fieldOf("per_level_above_first").forGetter(Linear::perLevelAboveFirst)
        ).apply(i, Linear::new));

        public float calculate(int level) { return base + perLevelAboveFirst * (level - 1); }
        public String type() { return "minecraft:linear"; }
        public MapCodec<Linear> codec() { return CODEC; }
    }

    record Lookup(List<Float> values, LevelBasedValue fallback) implements LevelBasedValue {
        public static final MapCodec<Lookup> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.FLOAT.listOf().fieldOf("values").forGetter(Lookup::values),
                LevelBasedValue.CODEC.fieldOf("fallback").forGetter(Lookup::fallback)
        ).apply(i, Lookup::new));

        public float calculate(int level) { return level >= 1 && level <= values.size() ? values.get(level - 1) : fallback.calculate(level); }
        public String type() { return "minecraft:lookup"; }
        public MapCodec<Lookup> codec() { return CODEC; }
    }
}
