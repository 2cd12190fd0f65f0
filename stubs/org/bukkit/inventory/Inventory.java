// Stand-in for Bukkit's Inventory: a player's slots, the first one being the item in hand.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
	
	public final ItemStack[] slots = new ItemStack[36];
	
	public boolean contains(Material type, int amount) {
		
		for (ItemStack slot : slots) { if (slot != null && slot.type == type) { amount -= slot.amount; } }
		return amount <= 0;
		
	}
	
	public void removeItem(ItemStack item) {
		
		int left = item.amount;
		for (int i = 0; i < slots.length && left > 0; i++) {
			
			if (slots[i] == null || slots[i].type != item.type) { continue; }
			int taken = Math.min(left, slots[i].amount);
			left -= taken;
			slots[i] = taken == slots[i].amount ? null : new ItemStack(item.type, slots[i].amount - taken);
			
		}
		
	}
	
	/**
	 * Bukkit first tops up matching stacks and returns what did not fit; this takes the first
	 * empty slot.
	 */
	public void addItem(ItemStack item) { slots[Arrays.asList(slots).indexOf(null)] = item; }
	
	@Override
	public String toString() {
		
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < slots.length; i++) { if (slots[i] != null) { text.append(" [").append(i).append("] ").append(slots[i]); } }
		return text.length() == 0 ? " empty" : text.toString();
		
	}
	
}
