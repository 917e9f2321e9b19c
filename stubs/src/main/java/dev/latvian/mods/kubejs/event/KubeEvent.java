// Stand-in for KubeJS's KubeEvent (KubeJS cannot be had here): the marker of script-facing events.
package dev.latvian.mods.kubejs.event;

public interface KubeEvent {
}
