// Stand-in for NeoForge's ModConfigSpec (the host cannot be had here): typed values kept in a simple "key = value" TOML file.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<String, String[]> sectionComments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<String, String[]> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public List<ConfigValue<?>> getValues() { return values; }

    /** Reads the file (when present), keeps each valid value and writes the file back when anything was missing or wrong. */
    public boolean load(Path file) throws IOException {
        Map<String, String> read = new HashMap<>();
        if (Files.exists(file)) {
            String section = "";
            for (String raw : Files.readAllLines(file)) {
                String line = raw.trim();
                if (line.startsWith("[")) section = line.substring(1, line.indexOf(']')).trim() + ".";
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) read.put(section + line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        boolean fixed = false;
        for (ConfigValue<?> value : values) fixed |= !value.read(read.get(String.join(".", value.path)));
        if (fixed) write(file);
        return fixed;
    }

    private void write(Path file) throws IOException {
        StringBuilder out = new StringBuilder();
        String section = "";
        for (ConfigValue<?> value : values) {
            String parent = String.join(".", value.path.subList(0, value.path.size() - 1));
            String indent = parent.isEmpty() ? "" : "\t";
            if (!parent.equals(section)) {
                for (String line : sectionComments.getOrDefault(parent, new String[0])) out.append('#').append(line).append('\n');
                out.append('[').append(section = parent).append("]\n");
            }
            for (String line : value.comment) out.append(indent).append('#').append(line).append('\n');
            out.append(indent).append(value.path.getLast()).append(" = ").append(value.format()).append("\n\n");
        }
        Files.createDirectories(file.getParent());
        Files.writeString(file, out.toString());
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<String, String[]> sectionComments = new HashMap<>();
        private String[] comment = {};

        public Builder comment(String... comment) { this.comment = comment; return this; }
        /**
         * Drops the key, unlike NeoForge, which keeps it as the entry's translation key for the
         * configuration screen.
         */
        public Builder translation(String key) { return this; }
        public Builder push(String name) {
            path.add(name);
            sectionComments.put(String.join(".", path), comment);
            comment = new String[0];
            return this;
        }
        public Builder pop() { path.removeLast(); return this; }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(), name, defaultValue); }
        public <T> ConfigValue<T> define(String name, T defaultValue) { return add(new ConfigValue<>(), name, defaultValue); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = new IntValue(min, max);
            return add(value, name, defaultValue);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String name, T defaultValue) {
            value.path = new ArrayList<>(path);
            value.path.add(name);
            value.defaultValue = value.value = defaultValue;
            value.comment = comment;
            comment = new String[0];
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values), Map.copyOf(sectionComments)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        List<String> path;
        String[] comment;
        T defaultValue;
        T value;

        /**
         * Gives the default before any load, unlike NeoForge, which throws IllegalStateException
         * while the config is not loaded.
         */
        public T get() { return value; }
        public List<String> getPath() { return path; }

        /** Takes the text of the file; answers false (and keeps the default) when it is absent or invalid. */
        @SuppressWarnings("unchecked")
        boolean read(String text) {
            value = defaultValue;
            if (text == null) return false;
            Object parsed = parse(text);
            if (parsed == null) return false;
            value = (T) parsed;
            return true;
        }

        Object parse(String text) {
            if (defaultValue instanceof String) return text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : null;
            if (defaultValue instanceof Boolean) return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
            if (!(defaultValue instanceof Integer)) return null;
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        String format() { return value instanceof String s ? '"' + s + '"' : String.valueOf(value); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {}

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(int min, int max) { this.min = min; this.max = max; }

        @Override
        Object parse(String text) {
            Object v = super.parse(text);
            // An out-of-range number falls back to the default, unlike NeoForge, which clamps it
            // to min or max.
            return v instanceof Integer i && i >= min && i <= max ? i : null;
        }
    }
}
