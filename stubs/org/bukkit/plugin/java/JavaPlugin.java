// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	/**
	 * Unlike Bukkit, construction needs no plugin class loader.
	 */
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	
	public PluginDescriptionFile getDescription() { return description; }
	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
