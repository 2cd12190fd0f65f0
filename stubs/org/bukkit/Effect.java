// Stand-in for Bukkit's Effect: the effects that Caballito plays.
package org.bukkit;

public enum Effect { SMOKE, ENDER_SIGNAL, MOBSPAWNER_FLAMES }
