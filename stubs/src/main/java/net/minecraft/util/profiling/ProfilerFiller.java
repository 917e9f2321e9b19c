// Stand-in for Minecraft's ProfilerFiller (the host cannot be had here): section timing, which this host only nests.
package net.minecraft.util.profiling;

import java.util.ArrayDeque;
import java.util.Deque;

public interface ProfilerFiller {
    void push(String name);

    void pop();

    /** A profiler that keeps the open sections and checks that pushes and pops pair up. */
    static ProfilerFiller create() {
        Deque<String> stack = new ArrayDeque<>();
        return new ProfilerFiller() {
            public void push(String name) {
                stack.push(name);
            }

            public void pop() {
                if (stack.isEmpty()) throw new IllegalStateException("Profiler pop without push");
                stack.pop();
            }
        };
    }
}
