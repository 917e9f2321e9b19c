// Stand-in for Minecraft's GameRules (the host cannot be had here): boolean rules, set by name and saved with the world.
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<String, Key<BooleanValue>> KEYS = new LinkedHashMap<>();
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = bool("doMobSpawning", true);
    public static final Key<BooleanValue> RULE_DAYLIGHT = bool("doDaylightCycle", true);
    public static final Key<BooleanValue> RULE_MOBGRIEFING = bool("mobGriefing", true);
    public static final Key<BooleanValue> RULE_DOMOBLOOT = bool("doMobLoot", true);
    public static final Key<BooleanValue> RULE_DISABLE_RAIDS = bool("disableRaids", false);
    public static final Key<BooleanValue> RULE_DO_PATROL_SPAWNING = bool("doPatrolSpawning", true);
    private final Map<Key<?>, BooleanValue> rules = new LinkedHashMap<>();

    private static Key<BooleanValue> bool(String id, boolean def) {
        Key<BooleanValue> key = new Key<>(id, def);
        KEYS.put(id, key);
        return key;
    }

    public GameRules() { KEYS.values().forEach(k -> rules.put(k, new BooleanValue(k.def))); }
    @SuppressWarnings("unchecked")
    public <T> T getRule(Key<T> key) { return (T) rules.get(key); }
    public boolean getBoolean(Key<BooleanValue> key) { return rules.get(key).value; }
    /** Sets a rule from its name and "true"/"false"; false when either is not valid. */
    public boolean set(String name, String value) {
        if (!KEYS.containsKey(name) || !value.equals("true") && !value.equals("false")) return false;
        rules.get(KEYS.get(name)).value = Boolean.parseBoolean(value);
        return true;
    }

    public CompoundTag createTag() {
        CompoundTag tag = new CompoundTag();
        rules.forEach((k, v) -> tag.putString(k.id, Boolean.toString(v.value)));
        return tag;
    }

    /**
     * Unknown names and values other than exactly true or false are skipped on load; Minecraft
     * parses the stored string with Boolean.parseBoolean.
     */
    public void load(CompoundTag tag) { for (String name : tag.getAllKeys()) set(name, tag.getString(name)); }
    public record Key<T>(String id, boolean def) {
        public String getId() { return id; }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }
        public boolean get() { return value; }
        /**
         * The server is ignored and no change callback runs; Minecraft's rule notifies its
         * listener with the server when set.
         */
        public void set(boolean value, MinecraftServer server) { this.value = value; }
    }
}
