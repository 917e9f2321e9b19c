package com.dalnoza.raidscraft;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import net.minecraft.server.Main;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the stand-in host the way Main does, types console lines and returns what it printed.
 * A line "probe CLASS.METHOD" calls that static method of a test class of this package inside the
 * host's class loader, between console lines.
 */
public final class Host {
    public static String run(Path world, String... lines) {
        return run(new String[] {"--world", world.toString()}, lines);
    }

    public static String run(String[] args, String... lines) {
        Deque<String> queue = new ArrayDeque<>(Arrays.asList(lines));
        queue.add("stop");
        BufferedReader input = new BufferedReader(new StringReader("")) {
            @Override
            public String readLine() {
                String line = queue.poll();
                while (line != null && line.startsWith("probe ")) {
                    try {
                        String[] name = line.substring(6).split("\\.");
                        Main.loader().loadClass("com.dalnoza.raidscraft." + name[0]).getMethod(name[1]).invoke(null);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(line, e.getCause() != null ? e.getCause() : e);
                    }
                    line = queue.poll();
                }
                return line;
            }
        };
        PrintStream previous = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            Main.run(args, input);
        } catch (Exception e) {
            throw new IllegalStateException(bytes.toString(), e);
        } finally {
            System.setOut(previous);
        }
        return bytes.toString();
    }

    /** Asserts that the output holds the text, showing the output when it does not. */
    public static void assertHas(String output, String text) {
        assertTrue(output.contains(text), () -> "missing \"" + text + "\" in:\n" + output);
    }

    public static void assertLacks(String output, String text) {
        assertTrue(!output.contains(text), () -> "unexpected \"" + text + "\" in:\n" + output);
    }

    /** A village of two job sites, two beds and two villagers around 4 65 3. */
    public static final String[] VILLAGE = {
        "setblock 2 65 2 minecraft:lectern", "setblock 4 65 2 minecraft:composter",
        "setblock 6 65 2 minecraft:white_bed", "setblock 6 65 4 minecraft:white_bed",
        "summon minecraft:villager 3 65 3", "summon minecraft:villager 5 65 3"};

    public static String[] lines(String[] first, String... more) {
        String[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }

    private Host() {
    }
}
