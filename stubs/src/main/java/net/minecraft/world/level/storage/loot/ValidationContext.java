// Stand-in for Minecraft's ValidationContext (the host cannot be had here): reports parameters a context does not provide.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class ValidationContext {
    private final ProblemReporter reporter;
    private final LootContextParamSet params;

    public ValidationContext(ProblemReporter reporter, LootContextParamSet params) {
        this.reporter = reporter;
        this.params = params;
    }

    public void reportProblem(String problem) { reporter.report(problem); }
    public void validateUser(LootContextUser user) {
        // This reports one problem per parameter that is not provided, whereas Minecraft reports
        // all of them in a single problem.
        for (LootContextParam<?> p : user.getReferencedContextParams())
            if (!params.isAllowed(p)) reportProblem("Parameter " + p.getName() + " is not provided in this context");
    }
}
