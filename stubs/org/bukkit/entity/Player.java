// Stand-in for Bukkit's Player: a joined player, standing in open air, with an inventory and plugin.yml's permission defaults.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	
	final Server server;
	public final Inventory inventory = new Inventory();
	public final Set<String> denied = new HashSet<>();
	public boolean op;
	public Player(Server server, String name) { super(name); this.server = server; }
	
	public String getDisplayName() { return getName(); }
	public Server getServer() { return server; }
	public World getWorld() { return server.world; }
	public Inventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.slots[0] == null ? new ItemStack(Material.AIR, 0) : inventory.slots[0]; }
	
	public boolean hasPermission(String permission) {
		
		Object given = server.permissions.get(permission);
		// Bukkit gives ops any undeclared permission and honours "not op" defaults; here both
		// count as not held.
		return !denied.contains(permission) && (Boolean.TRUE.equals(given) || op && "op".equals(given));
		
	}
	
	public Block getTargetBlock(HashSet<Byte> transparent, int distance) { return new Location(getWorld(), distance, 64, 0).getBlock(); }
	
}
