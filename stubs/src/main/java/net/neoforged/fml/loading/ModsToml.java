// Stand-in for the mod loader's mod file discovery (the host cannot be had here): reads META-INF/neoforge.mods.toml and finds @Mod classes.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import org.objectweb.asm.*;

public final class ModsToml {
    /** A mod's file, and the host's own mods (the stand-ins of other mods), kept apart so that one build output holds both. */
    private static final String[] PATHS = {"META-INF/neoforge.mods.toml", "META-INF/stubs.mods.toml"};

    /** One mod file: its [[mods]] and [[mixins]] tables and the @Mod classes under its root (class, mod id, dists). */
    public record ModFile(URL url, List<Map<String, String>> mods, List<Map<String, String>> mixins, List<String[]> modClasses) {}

    public static List<ModFile> find(ClassLoader loader) throws IOException {
        List<ModFile> files = new ArrayList<>();
        for (String path : PATHS) for (URL url : Collections.list(loader.getResources(path))) {
            String text;
            try (InputStream in = url.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            List<Map<String, String>> mods = tables(text, "mods");
            files.add(new ModFile(url, mods, tables(text, "mixins"), scan(url, mods)));
        }
        return files;
    }

    /**
     * Reads only one-line key = value pairs as strings, skipping multi-line strings and leaving
     * arrays, inline tables and numbers as raw text, unlike NeoForge's loader, which reads the
     * file as full TOML.
     */
    static List<Map<String, String>> tables(String text, String name) {
        List<Map<String, String>> out = new ArrayList<>();
        Map<String, String> cur = null;
        String close = null;
        for (String raw : text.split("\n")) {
            String line = raw.trim();
            if (close != null) { if (line.endsWith(close)) close = null; continue; }
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[")) {
                cur = line.equals("[[" + name + "]]") ? new LinkedHashMap<>() : null;
                if (cur != null) out.add(cur);
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String value = line.substring(eq + 1).trim();
            for (String q : new String[]{"'''", "\"\"\""})
                if (value.startsWith(q) && (value.length() < 6 || !value.endsWith(q))) close = q;
            if (close != null || cur == null) continue;
            if (value.startsWith("\"") || value.startsWith("'")) value = value.substring(1, value.indexOf(value.charAt(0), 1));
            else if (value.contains("#")) value = value.substring(0, value.indexOf('#')).trim();
            cur.put(line.substring(0, eq).trim(), value);
        }
        return out;
    }

    private static List<String[]> scan(URL url, List<Map<String, String>> mods) throws IOException {
        Set<String> ids = new HashSet<>();
        mods.forEach(m -> ids.add(m.get("modId")));
        List<String[]> found = new ArrayList<>();
        String s = url.toString();
        FileSystem fs = null;
        try {
            Path root;
            if (s.startsWith("jar:")) {
                fs = FileSystems.newFileSystem(Path.of(URI.create(s.substring(4, s.indexOf("!/")))));
                root = fs.getPath("/");
            } else {
                root = Path.of(URI.create(s)).getParent().getParent();
            }
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path p : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String[] mod = modAnnotation(Files.readAllBytes(p));
                    if (mod != null && ids.contains(mod[1])) found.add(mod);
                }
            }
        } catch (IllegalArgumentException | FileSystemNotFoundException e) {
            throw new IOException("cannot scan " + s, e);
        } finally {
            if (fs != null) fs.close();
        }
        found.sort(Comparator.comparing(m -> m[0]));
        return found;
    }

    private static String[] modAnnotation(byte[] bytes) {
        String[] out = new String[3];
        ClassReader reader = new ClassReader(bytes);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (!desc.equals("Lnet/neoforged/fml/common/Mod;")) return null;
                out[0] = reader.getClassName().replace('/', '.');
                out[2] = "";
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override public void visit(String name, Object value) { if (name.equals("value")) out[1] = (String) value; }
                    @Override public AnnotationVisitor visitArray(String name) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override public void visitEnum(String n, String d, String value) { out[2] += value + ","; }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return out[0] == null ? null : out;
    }
}
