// Stand-in for Bukkit: the plugin.yml on the classpath.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	/**
	 * No checks run here; Bukkit rejects a file lacking name, main or version.
	 */
	private final Map<String, Object> yaml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	
	public String getMain() { return (String) yaml.get("main"); }
	public String getVersion() { return String.valueOf(yaml.get("version")); }
	public Map<?, ?> getCommands() { return (Map<?, ?>) yaml.get("commands"); }
}
