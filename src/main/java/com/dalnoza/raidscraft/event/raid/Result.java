/*
 * The outcome a CreateRaidEvent listener can set; it stays DEFAULT until a listener sets another
 * value.
 */
package com.dalnoza.raidscraft.event.raid;

public enum Result {
  DEFAULT,
  ALLOW,
  DENY
}
