// Stand-in for Minecraft's server entry point (the host cannot be had here): boots Mixin and starts the host in a transforming class loader.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import net.neoforged.fml.loading.HostMixinService;
import net.neoforged.fml.loading.ModsToml;
import net.neoforged.fml.loading.TransformingClassLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Main {
    private static boolean booted;
    private static volatile ClassLoader loader;

    public static void main(String[] args) throws Exception {
        run(args, new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Starts the host in a fresh class loader and returns when {@code stop} is read (or the input ends). */
    public static synchronized void run(String[] args, BufferedReader input) throws Exception {
        boot();
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        ClassLoader host = new TransformingClassLoader(Main.class.getClassLoader());
        loader = host;
        thread.setContextClassLoader(host);
        try {
            Method run = host.loadClass("net.minecraft.server.MinecraftServer").getMethod("run", String[].class, BufferedReader.class);
            run.invoke(null, args, input);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ex ? ex : e;
        } finally {
            thread.setContextClassLoader(previous);
            loader = null;
            TransformingClassLoader.clearCurrent();
        }
    }

    /** The class loader of the running host (null when none runs), for callers that reach into it. */
    public static ClassLoader loader() {
        return loader;
    }

    private static void boot() throws Exception {
        if (booted) return;
        System.setProperty("org.slf4j.simpleLogger.logFile", System.getProperty("org.slf4j.simpleLogger.logFile", "System.out"));
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
        for (ModsToml.ModFile file : ModsToml.find(Main.class.getClassLoader()))
            for (Map<String, String> mixin : file.mixins()) Mixins.addConfiguration(mixin.get("config"));
        HostMixinService.CONFIGS.addAll(Mixins.getConfigs());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        booted = true;
    }
}
