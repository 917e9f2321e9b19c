// Stand-in for Minecraft's LootContextUser (the host cannot be had here): declares the parameters a loot element reads.
package net.minecraft.world.level.storage.loot;

import java.util.Set;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public interface LootContextUser {
    default Set<LootContextParam<?>> getReferencedContextParams() { return Set.of(); }
    default void validate(ValidationContext context) { context.validateUser(this); }
}
