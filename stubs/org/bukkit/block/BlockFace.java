// Stand-in for Bukkit's BlockFace: the two faces that Caballito moves through.
package org.bukkit.block;

public enum BlockFace {
	
	UP(1), DOWN(-1);
	
	final int up;
	BlockFace(int up) { this.up = up; }
	
}
