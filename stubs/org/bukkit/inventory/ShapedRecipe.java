// Stand-in for Bukkit's ShapedRecipe: it keeps its result, shape and ingredients.
package org.bukkit.inventory;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;

public class ShapedRecipe {
	
	public final ItemStack result;
	public String[] shape;
	public final Map<Character, Material> ingredients = new TreeMap<>();
	public ShapedRecipe(ItemStack result) { this.result = result; }
	
	/**
	 * Rows are stored unchecked; Bukkit requires one to three rows of one to three characters.
	 */
	public void shape(String... rows) { shape = rows; }
	public void setIngredient(char key, Material ingredient) { ingredients.put(key, ingredient); }
	
	@Override
	public String toString() { return result + " from " + String.join("/", shape) + " " + ingredients; }
	
}
