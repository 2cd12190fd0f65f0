// Stand-in for Bukkit's EntityType: the one kind that Caballito spawns.
package org.bukkit.entity;

public enum EntityType { HORSE }
