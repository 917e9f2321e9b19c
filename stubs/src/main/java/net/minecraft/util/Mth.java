// Stand-in for Minecraft's Mth (the host cannot be had here): the math helpers the mod and host call.
package net.minecraft.util;

public final class Mth {
    public static int floor(double d) { return (int) Math.floor(d); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float sin(float f) { return (float) Math.sin(f); }
    public static float cos(float f) { return (float) Math.cos(f); }
    public static float randomBetween(RandomSource random, float min, float max) { return random.nextFloat() * (max - min) + min; }

    private Mth() {
    }
}
