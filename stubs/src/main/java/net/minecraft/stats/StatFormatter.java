// Stand-in for Minecraft's StatFormatter (the host cannot be had here): how a stat value is shown.
package net.minecraft.stats;

public interface StatFormatter {
    StatFormatter DEFAULT = value -> String.format("%,d", value);
    StatFormatter DIVIDE_BY_TEN = value -> String.format("%.2f", value * 0.1);
    StatFormatter TIME = value -> String.format("%.2f s", value / 20.0);

    String format(int value);
}
