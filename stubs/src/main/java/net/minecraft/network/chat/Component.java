// Stand-in for Minecraft's Component (the host cannot be had here): chat text, literal or translatable.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** A literal's text, or a translatable's key followed by its args in brackets when it has args; then the siblings' text. */
    String getString();
    List<Component> getSiblings();
    MutableComponent copy();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent empty() { return literal(""); }
}
