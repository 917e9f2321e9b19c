// Stand-in for KubeJS's script host (KubeJS cannot be had here): loads plugins and runs server scripts with Rhino.
package dev.latvian.mods.kubejs;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeJavaClass;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptableObject;

public final class KubeJS {
    public static ScriptableObject scope;
    private static ClassLoader loader;

    public static Context enter() {
        Context cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.setApplicationClassLoader(loader);
        return cx;
    }

    /** Called by the host at start: plugins from kubejs.plugins.txt, then {@code <world>/kubejs/server_scripts/*.js}. */
    public static void load(Path worldDir) throws Exception {
        loader = KubeJS.class.getClassLoader();
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
            LambdaFunction print = new LambdaFunction(scope, "print", 1, (c, s, t, args) -> {
                System.out.println(Stream.of(args).map(Context::toString).collect(Collectors.joining(" ")));
                return Context.getUndefinedValue();
            });
            scope.defineProperty("print", print, ScriptableObject.DONTENUM);
            ScriptableObject console = (ScriptableObject) cx.newObject(scope);
            console.defineProperty("log", print, 0);
            scope.defineProperty("console", console, ScriptableObject.DONTENUM);
            for (KubeJSPlugin plugin : plugins()) {
                plugin.registerEvents(KubeJS::exposeGroup);
                plugin.registerBindings((name, value) -> scope.defineProperty(name,
                        value instanceof Class<?> c ? new NativeJavaClass(scope, c) : Context.javaToJS(value, scope, cx), 0));
            }
            Path dir = worldDir.resolve("kubejs/server_scripts");
            if (!Files.isDirectory(dir)) return;
            List<Path> scripts;
            try (Stream<Path> s = Files.list(dir)) {
                scripts = s.filter(p -> p.toString().endsWith(".js")).sorted().toList();
            }
            for (Path script : scripts) {
                try (var reader = Files.newBufferedReader(script, StandardCharsets.UTF_8)) {
                    cx.evaluateReader(scope, reader, script.getFileName().toString(), 1, null);
                } catch (RhinoException e) {
                    System.out.println("[kubejs] error in " + e.sourceName() + "#" + e.lineNumber() + ": " + e.details());
                }
            }
        } finally {
            Context.exit();
        }
    }

    private static List<KubeJSPlugin> plugins() throws IOException, ReflectiveOperationException {
        List<KubeJSPlugin> list = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("kubejs.plugins.txt"))) {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                for (String line : r.lines().map(String::trim).toList()) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    // Only the first word of the line is used; in KubeJS the words after it name
                    // mods that must be loaded for the plugin to load, while this stub loads the
                    // plugin regardless.
                    String name = line.split("\\s+")[0];
                    list.add((KubeJSPlugin) Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
                }
            }
        }
        return list;
    }

    private static void exposeGroup(EventGroup group) {
        ScriptableObject js = (ScriptableObject) Context.getCurrentContext().newObject(scope);
        for (EventHandler handler : group.handlers.values()) {
            handler.listeners.clear();
            js.defineProperty(handler.name, new LambdaFunction(scope, handler.name, 1, (c, s, t, args) -> {
                // Every argument but the last is ignored, so a listener registered with an extra
                // id, as in KubeJS's targeted events, gets every post of the event unfiltered.
                handler.listeners.add((Function) args[args.length - 1]);
                return Context.getUndefinedValue();
            }), 0);
        }
        scope.defineProperty(group.name, js, 0);
    }

    private KubeJS() {
    }
}
