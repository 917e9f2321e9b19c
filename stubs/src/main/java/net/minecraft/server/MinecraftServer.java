// Stand-in for Minecraft's dedicated server (the host cannot be had here): loads the mods in NeoForge's order, creates the level, runs console lines.
package net.minecraft.server;

import java.io.BufferedReader;
import java.lang.reflect.Constructor;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.DataPackLoader;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.HostMixinService;
import net.neoforged.fml.loading.ModsToml;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.NewRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

public class MinecraftServer {
    private final Path worldDir;
    private final Dist dist;
    private RegistryAccess.Frozen registryAccess;
    private ServerLevel overworld;
    private Commands commands;

    private MinecraftServer(Path worldDir, Dist dist) {
        this.worldDir = worldDir;
        this.dist = dist;
    }

    /** Args: {@code --world DIR} (default world), {@code --client}, {@code --data --output DIR}. Returns on {@code stop} or end of input. */
    public static void run(String[] args, BufferedReader input) throws Exception {
        List<String> list = Arrays.asList(args);
        String world = option(list, "--world", "world");
        MinecraftServer server = new MinecraftServer(Path.of(world), list.contains("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER);
        server.loadMods();
        if (list.contains("--data")) {
            server.runData(Path.of(option(list, "--output", "src/generated/resources")));
            return;
        }
        server.start();
        // The world does not advance between lines: ticks run only through the console's tick
        // command. Minecraft instead ticks about twenty times a second and queues console input
        // for the server thread.
        for (String line; (line = input.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("stop")) break;
            if (!line.isEmpty()) server.runCommand(line);
        }
        server.overworld.save();
        System.out.println("[server] stopped");
    }

    private static String option(List<String> args, String name, String fallback) {
        int i = args.indexOf(name);
        return i >= 0 && i + 1 < args.size() ? args.get(i + 1) : fallback;
    }

    /** Finds the mods, constructs their @Mod classes for this dist and fires the mod-bus events in NeoForge's order. */
    private void loadMods() throws Exception {
        BuiltInRegistries.bootstrap();
        ClassLoader loader = MinecraftServer.class.getClassLoader();
        // The game's bootstrap loads the classes the mixins target; loading them (without initialising) applies the mixins now.
        Set<String> targets = new TreeSet<>();
        HostMixinService.CONFIGS.forEach(config -> targets.addAll(config.getConfig().getTargets()));
        for (String target : targets) Class.forName(target.replace('/', '.'), false, loader);
        Map<String, ModContainer> containers = new LinkedHashMap<>();
        List<String[]> entries = new ArrayList<>();
        for (ModsToml.ModFile file : ModsToml.find(loader)) {
            file.mods().forEach(m -> containers.putIfAbsent(m.get("modId"), new ModContainer(m.get("modId"))));
            entries.addAll(file.modClasses());
        }
        ModList.setup(containers.values());
        entries.sort(Comparator.comparing((String[] e) -> !e[2].isEmpty()).thenComparing(e -> e[0]));
        for (String[] entry : entries) {
            if (!entry[2].isEmpty() && !Arrays.asList(entry[2].split(",")).contains(dist.name())) continue;
            ModContainer container = containers.get(entry[1]);
            Constructor<?> ctor = Class.forName(entry[0], true, loader).getConstructors()[0];
            // A parameter type other than IEventBus, ModContainer or Dist gets null here, where
            // NeoForge rejects such a mod constructor with an error.
            Object[] params = Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? container.getEventBus()
                    : t == ModContainer.class ? container : t == Dist.class ? dist : null).toArray();
            ctor.newInstance(params);
            System.out.println("[mod] constructed " + entry[1] + " (" + entry[0] + ")");
        }
        post(new NewRegistryEvent());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY.stream().toList()) post(new RegisterEvent(registry));
        post(new DataPackRegistryEvent.NewRegistry());
        post(new RegisterDataMapTypesEvent());
        post(new FMLCommonSetupEvent());
    }

    private static void post(Event event) {
        for (ModContainer container : ModList.get().getMods()) container.getEventBus().post(event);
    }

    private void runData(Path output) {
        DataGenerator generator = new DataGenerator(output);
        CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(DataPackLoader.vanillaAccess());
        // Server and client providers are both always requested here, while NeoForge's data run
        // sets them from its --server, --client and --all arguments.
        post(new GatherDataEvent(generator, lookup, true, true));
        generator.run();
    }

    /** Server config, data packs, the level (which fires ModifyCustomSpawnersEvent), commands (RegisterCommandsEvent), KubeJS. */
    private void start() throws Exception {
        for (ModContainer mod : ModList.get().getMods())
            for (ModConfig config : mod.getConfigs()) {
                if (config.type() != ModConfig.Type.SERVER) continue;
                boolean written = config.spec().load(worldDir.resolve("serverconfig").resolve(config.getFileName()));
                System.out.println("[config] " + (written ? "wrote " : "read ") + "serverconfig/" + config.getFileName());
            }
        registryAccess = DataPackLoader.load(worldDir);
        // Only the overworld is created; Minecraft's server also creates the nether, the end and
        // any data-pack dimensions.
        overworld = new ServerLevel(this, worldDir);
        commands = new Commands(CommandBuildContext.simple(registryAccess));
        if (ModList.get().isLoaded("kubejs")) dev.latvian.mods.kubejs.KubeJS.load(worldDir);
        System.out.println("[server] started " + worldDir);
    }

    private void runCommand(String line) {
        String[] words = line.split("\\s+");
        if (words[0].equals("mods") && words.length == 3 && words[1].equals("config")) {
            if (dist != Dist.CLIENT) System.out.println("[error] config screens need --client");
            else ModList.get().getModContainerById(words[2]).flatMap(c -> c.getCustomExtension(IConfigScreenFactory.class).map(f -> f.createScreen(c, null)))
                    .ifPresentOrElse(screen -> screen.init(), () -> System.out.println("[error] no config screen for " + words[2]));
        } else if (words[0].equals("mods")) {
            ModList.get().getMods().forEach(m -> System.out.println("[mods] " + m.getModId()));
        } else if (!ConsoleCommands.run(this, line)) {
            commands.performPrefixedCommand(CommandSourceStack.console(overworld), line);
        }
    }

    public ServerLevel overworld() { return overworld; }
    public RegistryAccess.Frozen registryAccess() { return registryAccess; }
    public Commands getCommands() { return commands; }
}
