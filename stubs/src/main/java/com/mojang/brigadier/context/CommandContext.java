// Stand-in for Mojang's brigadier CommandContext (the library cannot be had here): the source and the arguments parsed so far.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private Command<S> command;
    private int parsedNodes;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }
    public int getParsedNodes() { return parsedNodes; }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        return clazz.cast(value);
    }

    public void withArgument(String name, Object value) {
        arguments.put(name, value);
    }

    /** Records a matched node and the command it runs (null when the line may not end there). */
    public void withCommand(Command<S> command) {
        this.command = command;
        parsedNodes++;
    }

    public CommandContext<S> copy() {
        CommandContext<S> copy = new CommandContext<>(source);
        copy.arguments.putAll(arguments);
        copy.command = command;
        copy.parsedNodes = parsedNodes;
        return copy;
    }
}
