/*
 * Wraps the plugin's config for Commands and Main. Boolean getters read feature toggles, typed
 * getters parse the summon prices, raw getters return the stored text for messages, and setters
 * write new prices and save the file. It keeps no state besides the Main reference, so each call
 * reads the config as Main currently holds it.
 */
package galrodex;

import org.bukkit.Material;

public class Configs {
	
	Main main;
	public Configs(Main instance) { main = instance; }
	
	/**
	 * Each toggle returns the boolean at its key. getBoolean yields false for a missing or
	 * non-boolean value, so an absent key turns the feature off.
	 */
	public boolean recipeSaddle() { if (main.getConfig().getBoolean("Recetas.Montura"))					  { return true; } return false; }
	public boolean recipeTag() 	  { if (main.getConfig().getBoolean("Recetas.Etiqueta")) 				  { return true; } return false; }
	public boolean recipeIron()   { if (main.getConfig().getBoolean("Recetas.Armadura de hierro")) 			  { return true; } return false; }
	public boolean recipeGold()   { if (main.getConfig().getBoolean("Recetas.Armadura de oro")) 			  { return true; } return false; }
	public boolean recipeDiamond(){ if (main.getConfig().getBoolean("Recetas.Armadura de diamante"))		  { return true; } return false; }
	public boolean effect()       { if (main.getConfig().getBoolean("Efecto de invocación")) 				  { return true; } return false; }
	public boolean storm()        { if (main.getConfig().getBoolean("Tormenta de invocación")) 				  { return true; } return false; }
	public boolean saddle()       { if (main.getConfig().getBoolean("Montura incluida"))					  { return true; } return false; }
	public boolean tamed()        { if (main.getConfig().getBoolean("Invocado y domado")) 					  { return true; } return false; }
	public boolean mounted() 	  { if (main.getConfig().getBoolean("Invocado y montado")) 					  { return true; } return false; }
	public boolean announce() 	  { if (main.getConfig().getBoolean("Anuncio")) 						  	  { return true; } return false; }
	public boolean immortals()	  { if (main.getConfig().getBoolean("Inmortals")) 							  { return true; } return false; }
	
	/**
	 * valueOf needs the exact enum constant name, e.g. BONE. Main checks both item keys at
	 * startup, and fijar writes them with Material.toString, which gives that same name.
	 */
	public Material getSkeletonItem() { return Material.valueOf(main.getConfig().getString("Esqueleto.Objeto")); }
	/**
	 * getInt returns 0 for a missing or non-integer value.
	 */
	public int getSkeletonAmount()    { return main.getConfig().getInt("Esqueleto.Cantidad"); }
	public Material getZombieItem()   { return Material.valueOf(main.getConfig().getString("Zombi.Objeto")); }
	public int getZombieAmount()  	  { return main.getConfig().getInt("Zombi.Cantidad"); }
	
	/**
	 * Raw getters return the stored text unparsed for player messages; on the integer amount keys
	 * getString gives the number as text.
	 */
	public String getRawSkeletonItem() { return main.getConfig().getString("Esqueleto.Objeto"); }
	public String getRawSkeletonAmount()    { return main.getConfig().getString("Esqueleto.Cantidad"); }
	public String getRawZombieItem()   { return main.getConfig().getString("Zombi.Objeto"); }
	public String getRawZombieAmount()  	  { return main.getConfig().getString("Zombi.Cantidad"); }
	
	/**
	 * Stores the material name and amount under the Esqueleto keys, then writes the file so the
	 * price persists across restarts. saveDefaultConfig only copies the bundled file when none
	 * exists on disk.
	 */
	public void setSkeleton(Material item, int amount) {
	
		main.getConfig().set("Esqueleto.Objeto", item.toString());
		main.getConfig().set("Esqueleto.Cantidad", amount);
		main.saveDefaultConfig();
		main.saveConfig();
		
	}
	
	/**
	 * Zombi counterpart of setSkeleton, saving the in-memory config to disk.
	 */
	public void setZombie(Material item, int amount) {
		
		main.getConfig().set("Zombi.Objeto", item.toString());
		main.getConfig().set("Zombi.Cantidad", amount);
		main.saveConfig();
	
	}
	
}
