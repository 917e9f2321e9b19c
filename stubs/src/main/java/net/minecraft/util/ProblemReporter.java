// Stand-in for Minecraft's ProblemReporter (the host cannot be had here): collects validation problems by path.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public interface ProblemReporter {
    ProblemReporter forChild(String name);

    void report(String problem);

    class Collector implements ProblemReporter {
        private final List<String> problems;
        private final String path;

        public Collector() {
            this(new ArrayList<>(), "");
        }

        private Collector(List<String> problems, String path) {
            this.problems = problems;
            this.path = path;
        }

        public ProblemReporter forChild(String name) {
            return new Collector(problems, path + name);
        }

        public void report(String problem) {
            problems.add((path.isEmpty() ? "" : "at " + path + ": ") + problem);
        }

        /**
         * Gives flat strings with the path already joined in; Minecraft's Collector keeps problems
         * in a multimap keyed by path.
         */
        public List<String> get() {
            return List.copyOf(problems);
        }

        public Optional<String> getReport() {
            return problems.isEmpty() ? Optional.empty() : Optional.of(String.join(", ", problems));
        }
    }
}
