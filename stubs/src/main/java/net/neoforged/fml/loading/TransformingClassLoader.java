// Stand-in for the mod loader's transforming class loader (the host cannot be had here): child-first, classes pass through Mixin.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Set;
import java.util.TreeSet;
import org.objectweb.asm.*;

public class TransformingClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }
    static volatile TransformingClassLoader current;
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.asm.", "org.junit.", "org.opentest4j.", "org.slf4j.", "org.apiguardian.", "net.neoforged.fml.loading."};

    public TransformingClassLoader(ClassLoader parent) {
        super("host", parent);
        current = this;
    }

    public static void clearCurrent() { current = null; }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String p : PARENT_FIRST) if (name.startsWith(p)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url == null) return super.loadClass(name, resolve);
                byte[] bytes;
                try (InputStream in = url.openStream()) {
                    bytes = in.readAllBytes();
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                byte[] original = bytes;
                bytes = HostMixinService.transformer().transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
                if (bytes != original) for (String mixin : mixins(bytes)) System.out.println("[mixin] applied " + mixin + " to " + name);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    /** The mixins merged into a class: Mixin marks each merged method with @MixinMerged(mixin = ...). */
    private static Set<String> mixins(byte[] bytes) {
        Set<String> names = new TreeSet<>();
        AnnotationVisitor merged = new AnnotationVisitor(Opcodes.ASM9) {
            @Override public void visit(String key, Object value) { if (key.equals("mixin")) names.add((String) value); }
        };
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitAnnotation(String d, boolean visible) {
                        return d.equals("Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;") ? merged : null;
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        return names;
    }
}
