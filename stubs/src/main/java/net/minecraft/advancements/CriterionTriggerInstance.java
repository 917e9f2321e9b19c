// Stand-in for Minecraft's CriterionTriggerInstance (the host cannot be had here): the conditions of a criterion.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
