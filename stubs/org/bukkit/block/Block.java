// Stand-in for Bukkit's Block: the world is open air, so a block is only its position.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	
	final Location location;
	public Block(Location location) { this.location = location; }
	
	public Block getRelative(BlockFace face) { return new Location(location.world, location.x, location.y + face.up, location.z).getBlock(); }
	public Location getLocation() { return location; }
	
}
