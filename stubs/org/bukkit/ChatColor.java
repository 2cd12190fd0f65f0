// Stand-in for Bukkit's ChatColor: each colour prints as the server's colour code.
package org.bukkit;

public enum ChatColor {
	
	RED('c'), GOLD('6'), YELLOW('e'), WHITE('f'), GRAY('7'), DARK_GREEN('2');
	
	final char code;
	ChatColor(char code) { this.code = code; }
	
	@Override
	public String toString() { return "\u00a7" + code; }
	
}
