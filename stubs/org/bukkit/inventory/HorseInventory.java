// Stand-in for Bukkit's HorseInventory: the saddle slot.
package org.bukkit.inventory;

public class HorseInventory {
	
	public ItemStack saddle;
	public void setSaddle(ItemStack saddle) { this.saddle = saddle; }
	
}
