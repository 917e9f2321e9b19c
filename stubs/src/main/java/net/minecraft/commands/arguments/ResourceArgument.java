// Stand-in for Minecraft's ResourceArgument (the host cannot be had here): an `ns:path` id of an element of a registry.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * There is no listSuggestions override, so this stub offers no tab completion, unlike Minecraft's,
 * which suggests the registry's ids as the player types.
 */
public record ResourceArgument<T>(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) implements ArgumentType<Holder.Reference<T>> {
    public static <T> ResourceArgument<T> resource(CommandBuildContext context, ResourceKey<? extends Registry<T>> registryKey) {
        return new ResourceArgument<>(context, registryKey);
    }

    @SuppressWarnings("unchecked")
    public static <T> Holder.Reference<T> getResource(CommandContext<CommandSourceStack> context, String name, ResourceKey<Registry<T>> registryKey) throws CommandSyntaxException {
        Holder.Reference<T> reference = context.getArgument(name, Holder.Reference.class);
        ResourceKey<T> key = reference.key();
        if (!key.isFor(registryKey)) {
            throw new CommandSyntaxException("Element '" + key.location() + "' has wrong type '" + key.registry() + "' (expected '" + registryKey.location() + "')", null, -1);
        }
        return reference;
    }

    /** Reads an id such as `raidscraft:pillager` (namespace `minecraft` when left out) and looks it up in the registry. */
    @Override
    public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && "abcdefghijklmnopqrstuvwxyz0123456789_-.:/".indexOf(reader.peek()) >= 0) reader.skip();
        ResourceLocation id = ResourceLocation.tryParse(reader.getString().substring(start, reader.getCursor()));
        var found = id == null ? java.util.Optional.<Holder.Reference<T>>empty() : context.lookupOrThrow(registryKey).get(ResourceKey.create(registryKey, id));
        if (found.isEmpty()) {
            String typed = reader.getString().substring(start, reader.getCursor());
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, id == null || typed.isEmpty() ? "Invalid ID" : "Can't find element '" + id + "' of type '" + registryKey.location() + "'");
        }
        return found.get();
    }
}
