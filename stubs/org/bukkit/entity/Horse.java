// Stand-in for Bukkit's Horse: it keeps what the plug-in sets on it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.HorseInventory;

public class Horse {
	
	public enum Variant { SKELETON_HORSE, UNDEAD_HORSE }
	
	public final Location location;
	public final HorseInventory inventory = new HorseInventory();
	public Variant variant;
	public double maxHealth, jumpStrength;
	public Player owner, passenger;
	public Horse(Location location) { this.location = location; }
	
	public void setVariant(Variant variant) { this.variant = variant; }
	public void setMaxHealth(double health) { maxHealth = health; }
	public void setJumpStrength(double strength) { jumpStrength = strength; }
	public HorseInventory getInventory() { return inventory; }
	public void setOwner(Player owner) { this.owner = owner; }
	public void setPassenger(Player passenger) { this.passenger = passenger; }
	
	@Override
	public String toString() {
		return variant + " at " + location + ", health " + maxHealth + ", jump " + String.format("%.2f", jumpStrength) + ", saddle " + inventory.saddle
			+ ", owner " + (owner == null ? null : owner.getName()) + ", rider " + (passenger == null ? null : passenger.getName());
	}
	
}
