// Stand-in for Bukkit's Server, and the start: a plain server (no Minecraft) that loads the plug-in that plugin.yml names
// and reads console lines until their end: "/command ...", "NAME /command ...", "op NAME", "deny NAME PERMISSION", "give NAME ITEM AMOUNT".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	public final World world = new World();
	public final Map<String, Command> commands = new HashMap<>();
	public final Map<String, Object> permissions = new HashMap<>();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	public final CommandSender console = new CommandSender("CONSOLE");
	public final JavaPlugin plugin;
	
	public static void main(String[] args) throws Exception {
		
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"));
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null; ) {
			
			if (line.trim().isEmpty()) { continue; }
			try {
				
				Player player = server.dispatch(line);
				if (player != null) { System.out.println(player.getName() + " inventory:" + player.getInventory()); }
				System.out.println(server.world);
				
			} catch (RuntimeException error) { System.out.println("Error in \"" + line + "\": " + error); }
			
		}
		if (server.plugin.enabled) { server.plugin.getPluginLoader().disablePlugin(server.plugin); }
		
	}
	
	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder) throws Exception {
		
		Map<String, Object> description;
		// A permission with no default key gets null here, so nobody holds it, whereas Bukkit
		// treats an absent default as op.
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) { description = new Yaml().load(in); }
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((permission, values) -> permissions.put(permission, values.get("default")));
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((label, values) -> {
			
			Command command = new Command(label);
			commands.put(label, command);
			for (String alias : (List<String>) values.getOrDefault("aliases", Collections.emptyList())) { commands.put(alias, command); }
			
		});
		String name = (String) description.get("name");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		plugin.enabled = true;
		plugin.onEnable();
		
	}
	
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	
	public void addRecipe(ShapedRecipe recipe) {
		
		recipes.add(recipe);
		System.out.println("Recipe added: " + recipe);
		
	}
	
	// Runs one console line; gives the player it names, or null for the console.
	public Player dispatch(String line) {
		
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			
			execute(console, words);
			return null;
			
		}
		boolean serverCommand = words[0].matches("op|deny|give");
		if (!serverCommand && !words[1].startsWith("/")) { throw new IllegalArgumentException("no command"); }
		Player player = players.computeIfAbsent(words[serverCommand ? 1 : 0], name -> new Player(this, name));
		if (words[0].equals("op")) { player.op = true; }
		else if (words[0].equals("deny")) { player.denied.add(words[2]); }
		else if (words[0].equals("give")) { player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]))); }
		else { execute(player, Arrays.copyOfRange(words, 1, words.length)); }
		return player;
		
	}
	
	void execute(CommandSender sender, String[] words) {
		
		String label = words[0].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null || !plugin.enabled) { sender.sendMessage("Unknown command"); return; }
		// Unlike Bukkit, this checks no permission that plugin.yml gives the command, and it drops
		// onCommand's result, where Bukkit sends the usage text when the result is false.
		command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length));
		
	}
	
}
