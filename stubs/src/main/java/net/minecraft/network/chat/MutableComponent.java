// Stand-in for Minecraft's MutableComponent (the host cannot be had here): a component whose style and siblings can change.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final Set<ChatFormatting> style = new LinkedHashSet<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** The literal text, or null for a translatable component. */
    public String text() { return text; }
    /** The translation key, or null for a literal component. */
    public String key() { return key; }
    public Object[] args() { return args.clone(); }
    public Set<ChatFormatting> style() { return Set.copyOf(style); }
    public List<Component> getSiblings() { return siblings; }
    public MutableComponent append(String text) { return append(Component.literal(text)); }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) {
            if (f == ChatFormatting.RESET) style.clear();
            else {
                if (f.isColor()) style.removeIf(ChatFormatting::isColor);
                style.add(f);
            }
        }
        return this;
    }

    public MutableComponent copy() {
        MutableComponent c = new MutableComponent(text, key, args);
        c.style.addAll(style);
        c.siblings.addAll(siblings);
        return c;
    }

    public String getString() {
        StringBuilder b = new StringBuilder(text != null ? text : key);
        // Minecraft's getString looks the key up in the language table and fills in the args. This
        // stub never translates and instead appends the args, so key "a.b" with args 1 and "x"
        // gives "a.b[1, x]".
        if (text == null && args.length > 0)
            b.append(Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).collect(Collectors.joining(", ", "[", "]")));
        siblings.forEach(s -> b.append(s.getString()));
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(text, c.text) && Objects.equals(key, c.key)
                && Arrays.equals(args, c.args) && style.equals(c.style) && siblings.equals(c.siblings);
    }

    @Override public int hashCode() { return Objects.hash(text, key, Arrays.hashCode(args), style, siblings); }
    @Override public String toString() { return getString(); }
}
