// Stand-in for Mojang's brigadier ParseResults (the library cannot be had here): a parsed line, what is left of it, and the errors met.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;

public record ParseResults<S>(CommandContext<S> context, StringReader reader, List<CommandSyntaxException> exceptions) {
}
