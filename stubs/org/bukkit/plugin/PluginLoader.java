// Stand-in for Bukkit's PluginLoader: it disables a plug-in as a server does.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginLoader {
	
	public void disablePlugin(JavaPlugin plugin) {
		
		plugin.enabled = false;
		plugin.onDisable();
		
	}
	
}
