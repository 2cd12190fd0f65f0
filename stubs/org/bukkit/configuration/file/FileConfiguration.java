// Stand-in for Bukkit's FileConfiguration: a YAML file read and written with snakeyaml, its keys reached by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	
	final Map<String, Object> root;
	
	public FileConfiguration(File file) throws IOException {
		
		try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) { root = new Yaml().load(reader); }
		
	}
	
	@SuppressWarnings("unchecked")
	Map<String, Object> section(String[] keys, boolean create) {
		
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			
			if (create && !(section.get(keys[i]) instanceof Map)) { section.put(keys[i], new LinkedHashMap<String, Object>()); }
			Object next = section.get(keys[i]);
			section = next instanceof Map ? (Map<String, Object>) next : null;
			
		}
		return section;
		
	}
	
	Object get(String path) {
		
		String[] keys = path.split("\\.");
		Map<String, Object> section = section(keys, false);
		return section == null ? null : section.get(keys[keys.length - 1]);
		
	}
	
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public int getInt(String path) { Object value = get(path); return value instanceof Number ? ((Number) value).intValue() : 0; }
	public String getString(String path) { Object value = get(path); return value == null ? null : value.toString(); }
	
	/**
	 * A null value is stored as a key with null, whereas Bukkit removes the key.
	 */
	public void set(String path, Object value) {
		
		String[] keys = path.split("\\.");
		section(keys, true).put(keys[keys.length - 1], value);
		
	}
	
	public void save(File file) throws IOException {
		
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) { new Yaml(options).dump(root, writer); }
		
	}
	
}
