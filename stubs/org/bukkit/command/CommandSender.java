// Stand-in for Bukkit's CommandSender: the console or a player; it keeps and prints what it receives, colour codes taken out.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	
	final String name;
	public final List<String> received = new ArrayList<>();
	public CommandSender(String name) { this.name = name; }
	
	public String getName() { return name; }
	
	public void sendMessage(String message) {
		
		// Colour codes dropped, unlike Bukkit.
		String text = message.replaceAll("\u00a7.", "");
		received.add(text);
		System.out.println(name + ": " + text);
		
	}
	
}
