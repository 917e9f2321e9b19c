// Stand-in for Minecraft's DataComponents (the host cannot be had here): the vanilla item components the mod and host name.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.util.Unit;
import net.minecraft.world.level.block.entity.BannerPatternLayers;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b.persistent(ComponentSerialization.CODEC));
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", b -> b.persistent(ComponentSerialization.CODEC));
    public static final DataComponentType<Unit> HIDE_ADDITIONAL_TOOLTIP = register("hide_additional_tooltip", b -> b.persistent(Unit.CODEC));
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(Codec.intRange(1, 99)));
    public static final DataComponentType<BannerPatternLayers> BANNER_PATTERNS = register("banner_patterns", b -> b.persistent(BannerPatternLayers.CODEC));

    /**
     * Each type here gets only a persistent codec, while the game's own versions of these five
     * components also carry a network stream codec for syncing to clients.
     */
    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, builder.apply(DataComponentType.builder()).build());
    }

    private DataComponents() {
    }
}
