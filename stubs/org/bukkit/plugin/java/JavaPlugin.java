// Stand-in for Bukkit's JavaPlugin: the plug-in's folder, config.yml, commands and server, as the stand-in server hands them in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginLoader;

public abstract class JavaPlugin {
	
	Server server;
	File folder, configFile;
	Logger logger;
	FileConfiguration config;
	public boolean enabled;
	
	public void init(Server server, String name, File folder) {
		
		this.server = server;
		this.folder = folder;
		configFile = new File(folder, "config.yml");
		logger = Logger.getLogger(name);
		
	}
	
	public void onEnable() {}
	public void onDisable() {}
	
	public Logger getLogger() { return logger; }
	public Server getServer() { return server; }
	public Command getCommand(String name) { return server.commands.get(name); }
	public PluginLoader getPluginLoader() { return new PluginLoader(); }
	
	public void saveDefaultConfig() {
		
		if (configFile.exists()) { return; }
		try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			
			folder.mkdirs();
			Files.copy(defaults, configFile.toPath());
			
		} catch (IOException error) { throw new UncheckedIOException(error); }
		
	}
	
	/**
	 * Reads only the file, whereas Bukkit also sets the jar's config.yml as defaults for missing
	 * keys and gives an empty config where this throws.
	 */
	public FileConfiguration getConfig() {
		
		try {
			
			if (config == null) { config = new FileConfiguration(configFile); }
			return config;
			
		} catch (IOException error) { throw new UncheckedIOException(error); }
		
	}
	
	public void saveConfig() {
		
		try { getConfig().save(configFile); } catch (IOException error) { throw new UncheckedIOException(error); }
		
	}
	
}
