// Stand-in for Bukkit's Material: only the items that Caballito names, its default prices among them.
package org.bukkit;

public enum Material { AIR, SADDLE, LEATHER, IRON_INGOT, NAME_TAG, STRING, PAPER, INK_SACK, IRON_BARDING, GOLD_BARDING, GOLD_INGOT, WOOL, DIAMOND_BARDING, DIAMOND, BONE, ROTTEN_FLESH }
