/*
 * Plugin entry point: on enable it writes the bundled default config if needed and validates both
 * summon item names. It then registers the optional crafting recipes and hands the caballito
 * command to Commands. If either item name is not a valid Material, the plugin disables itself
 * before any recipe or command is registered.
 */
package galrodex;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		
		getLogger().info("Cargando...");
		// Creates config.yml from the bundled default only when none exists yet, before validation
		// reads it.
		saveDefaultConfig();
		
		if (hasErrors()) {
			
			getLogger().severe("Error en config.yml.");
			onDisable();
			getPluginLoader().disablePlugin(this);
			return;
			
		}
		
		recipes();
		// Commands receives this instance so its Configs objects read this plugin's config.
		getCommand("caballito").setExecutor(new Commands(this));
		getLogger().info("Activado.");
		
	}
	
	@Override
	public void onDisable() { 
		getLogger().info("Desactivado.");
	}
	
	/**
	 * True when either item key is missing (null makes valueOf throw NullPointerException) or
	 * names no Material constant (IllegalArgumentException).
	 */
	boolean hasErrors() {
		
		try {
			
			Material.valueOf(getConfig().getString("Esqueleto.Objeto"));
			Material.valueOf(getConfig().getString("Zombi.Objeto"));
			return false;
			
		} catch (IllegalArgumentException | NullPointerException error) { return true; }
		
	}
	
	/**
	 * Each recipe is added only if its Recetas toggle is true when the plugin enables. In the
	 * shapes a space is an empty slot, e.g. the saddle is three leather on top, leather on both
	 * sides of the middle row and an iron ingot under each side.
	 */
	void recipes() {
		
		Configs configs = new Configs(this);
		
		if (configs.recipeSaddle()) {
		
			ShapedRecipe saddle = new ShapedRecipe(new ItemStack(Material.SADDLE));
			saddle.shape("LLL","L L","I I"); 
			saddle.setIngredient('L', Material.LEATHER);
			saddle.setIngredient('I', Material.IRON_INGOT);
			getServer().addRecipe(saddle);
		
		}
		
		if (configs.recipeTag()) {
		
			ShapedRecipe tag = new ShapedRecipe(new ItemStack(Material.NAME_TAG));
			tag.shape("  S"," P ","I  "); 
			tag.setIngredient('S', Material.STRING);
			tag.setIngredient('P', Material.PAPER);
			tag.setIngredient('I', Material.INK_SACK);
			getServer().addRecipe(tag);
		
		}
		
		if (configs.recipeIron()) {
		
			ShapedRecipe iron = new ShapedRecipe(new ItemStack(Material.IRON_BARDING));
			iron.shape("  I","III","IWI"); 
			iron.setIngredient('I', Material.IRON_INGOT);
			iron.setIngredient('W', Material.WOOL);
			getServer().addRecipe(iron);
		
		}
		
		if (configs.recipeGold()) {
		
			ShapedRecipe gold = new ShapedRecipe(new ItemStack(Material.GOLD_BARDING));
			gold.shape("  G","GGG","GWG"); 
			gold.setIngredient('G', Material.GOLD_INGOT);
			gold.setIngredient('W', Material.WOOL);
			getServer().addRecipe(gold);
		
		}
		
		if (configs.recipeDiamond()) {
		
			ShapedRecipe diamond = new ShapedRecipe(new ItemStack(Material.DIAMOND_BARDING));
			diamond.shape("  D","DDD","DWD"); 
			diamond.setIngredient('D', Material.DIAMOND);
			diamond.setIngredient('W', Material.WOOL);
			getServer().addRecipe(diamond);
		
		}
		
		return;
	
	}
	
}
