// Stand-in for Bukkit's World: it records what the plug-in does in it instead of rendering it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;

public class World {
	
	public final Map<Effect, Integer> effects = new TreeMap<>();
	public final List<Location> lightning = new ArrayList<>();
	public final List<Horse> horses = new ArrayList<>();
	public boolean storm;
	public int weatherDuration;
	
	public void playEffect(Location location, Effect effect, int data) { effects.merge(effect, 1, Integer::sum); }
	public void strikeLightningEffect(Location location) { lightning.add(location); }
	public void setStorm(boolean storm) { this.storm = storm; }
	public void setWeatherDuration(int duration) { weatherDuration = duration; }
	
	/**
	 * The type is ignored and a horse is always made, whereas Bukkit spawns the type asked for.
	 */
	public Horse spawnEntity(Location location, EntityType type) {
		
		Horse horse = new Horse(location);
		horses.add(horse);
		return horse;
		
	}
	
	@Override
	public String toString() { return "world: horses " + horses + ", effects " + effects + ", lightning " + lightning + ", storm " + storm + " (" + weatherDuration + ")"; }
	
}
