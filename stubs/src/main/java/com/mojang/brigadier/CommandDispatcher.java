// Stand-in for Mojang's brigadier CommandDispatcher (the library cannot be had here): parses a typed line against the tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CommandDispatcher<S> {
    /**
     * Ranks candidates as brigadier does, fully read first and error-free next, but then also
     * prefers the one that matched more nodes, a tie-break the library does not make.
     */
    private static final Comparator<ParseResults<?>> BEST = Comparator
        .<ParseResults<?>>comparingInt(r -> r.reader().canRead() ? 1 : 0)
        .thenComparingInt(r -> r.exceptions().isEmpty() ? 0 : 1)
        .thenComparingInt(r -> -r.context().getParsedNodes());
    private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /** Runs a parsed line; a line not read to its end, or ending where no command is, is an error. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader();
        if (reader.canRead() && parse.exceptions().size() == 1) throw parse.exceptions().getFirst();
        if (reader.canRead() && parse.context().getParsedNodes() > 0) throw CommandSyntaxException.at(reader, "Incorrect argument for command");
        Command<S> command = parse.context().getCommand();
        if (reader.canRead() || command == null) throw CommandSyntaxException.at(reader, "Unknown or incomplete command, see below for error");
        return command.run(parse.context());
    }

    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), new CommandContext<>(source));
    }

    /** Tries each child that may come next; the result that read the whole line without errors and matched most nodes wins. */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> contextSoFar) {
        List<CommandSyntaxException> errors = new ArrayList<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(contextSoFar.getSource())) continue;
            CommandContext<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(original);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            context.withCommand(child.getCommand());
            ParseResults<S> result;
            // Recurses once a separator and one more character remain; the library also follows
            // redirects at this point, which this stub has none of.
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, context);
            } else {
                result = new ParseResults<>(context, reader, List.of());
            }
            if (best == null || BEST.compare(result, best) < 0) best = result;
        }
        return best != null ? best : new ParseResults<>(contextSoFar, original, errors);
    }
}
