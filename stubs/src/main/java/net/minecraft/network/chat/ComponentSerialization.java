// Stand-in for Minecraft's ComponentSerialization (the host cannot be had here): the JSON text format of components.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public final class ComponentSerialization {
    /** A plain literal is a string; otherwise {"text"|"translate", "with", "color", "bold"..., "extra"}; a list is a component with siblings. */
    public static final Codec<Component> CODEC = new Codec<>() {
        public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
            try {
                return DataResult.success(Pair.of(read(ops.convertTo(JsonOps.INSTANCE, input)), ops.empty()));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Not a text component: " + e.getMessage());
            }
        }

        public <T> DataResult<T> encode(Component c, DynamicOps<T> ops, T prefix) {
            return DataResult.success(JsonOps.INSTANCE.convertTo(ops, write(c)));
        }
    };

    private static String flag(ChatFormatting f) {
        return f == ChatFormatting.UNDERLINE ? "underlined" : f.getName();
    }

    private static MutableComponent read(JsonElement json) {
        if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
        if (json.isJsonArray()) {
            JsonArray a = json.getAsJsonArray();
            MutableComponent c = read(a.get(0));
            for (int i = 1; i < a.size(); i++) c.append(read(a.get(i)));
            return c;
        }
        JsonObject o = json.getAsJsonObject();
        MutableComponent c;
        if (o.has("text")) c = Component.literal(o.get("text").getAsString());
        else {
            List<Object> args = new ArrayList<>();
            if (o.has("with")) for (JsonElement e : o.getAsJsonArray("with"))
                args.add(e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsNumber() : read(e));
            // Any object without "text" is read as translatable here. Score, selector, keybind and
            // nbt components, which Minecraft decodes, therefore end in an error in this stub.
            c = Component.translatable(o.get("translate").getAsString(), args.toArray());
        }
        for (ChatFormatting f : ChatFormatting.values()) {
            // Only named colors are read. A hex color such as "#ff0000", which Minecraft accepts,
            // is dropped here without error, and click, hover, font and insertion fields are
            // ignored.
            if (f.isColor() ? o.has("color") && o.get("color").getAsString().equals(f.getName()) : o.has(flag(f)) && o.get(flag(f)).getAsBoolean())
                c.withStyle(f);
        }
        if (o.has("extra")) for (JsonElement e : o.getAsJsonArray("extra")) c.append(read(e));
        return c;
    }

    private static JsonElement write(Component component) {
        MutableComponent c = (MutableComponent) component;
        if (c.text() != null && c.style().isEmpty() && c.getSiblings().isEmpty()) return new JsonPrimitive(c.text());
        JsonObject o = new JsonObject();
        if (c.text() != null) o.addProperty("text", c.text());
        else {
            o.addProperty("translate", c.key());
            JsonArray with = new JsonArray();
            for (Object a : c.args()) with.add(a instanceof Component ac ? write(ac) : a instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(a)));
            if (!with.isEmpty()) o.add("with", with);
        }
        for (ChatFormatting f : ChatFormatting.values()) {
            if (c.style().contains(f)) o.add(f.isColor() ? "color" : flag(f), f.isColor() ? new JsonPrimitive(f.getName()) : new JsonPrimitive(true));
        }
        JsonArray extra = new JsonArray();
        c.getSiblings().forEach(s -> extra.add(write(s)));
        if (!extra.isEmpty()) o.add("extra", extra);
        return o;
    }

    private ComponentSerialization() {
    }
}
