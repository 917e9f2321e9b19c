// Stand-in for KubeJS's BindingRegistry (KubeJS cannot be had here): global names given to scripts.
package dev.latvian.mods.kubejs.script;

public interface BindingRegistry {
    void add(String name, Object value);
}
