// Stand-in for Bukkit's ItemStack: an amount of one item.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	
	final Material type;
	final int amount;
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	
	@Override
	public String toString() { return amount + " " + type; }
	
}
