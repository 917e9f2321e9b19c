/*
 * A KubeJS event type that holds only a nested DEFAULT, ALLOW and DENY Result enum.
 */
package com.dalnoza.raidscraft.event.raid;

import dev.latvian.mods.kubejs.event.KubeEvent;

public class RaidEventJS implements KubeEvent {

  public enum Result {
    DEFAULT,
    ALLOW,
    DENY
  }
}
