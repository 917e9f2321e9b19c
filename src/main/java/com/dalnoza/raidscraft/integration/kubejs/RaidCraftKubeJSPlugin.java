/*
 * Plugs this mod into KubeJS. The raid event group is registered so scripts can listen to it. The
 * Raids class is bound under the global name Raids so scripts can reach its members.
 */
package com.dalnoza.raidscraft.integration.kubejs;

import com.dalnoza.raidscraft.integration.kubejs.event.RaidEvents;
import com.dalnoza.raidscraft.raid.Raids;

import dev.latvian.mods.kubejs.event.EventGroupRegistry;
import dev.latvian.mods.kubejs.plugin.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.BindingRegistry;

public class RaidCraftKubeJSPlugin implements KubeJSPlugin {

  @Override
  public void registerEvents(EventGroupRegistry eventGroupRegistry) {
    eventGroupRegistry.register(RaidEvents.GROUP);
  }

  @Override
  public void registerBindings(BindingRegistry bindingRegistry) {
    bindingRegistry.add("Raids", Raids.class);
  }
}
