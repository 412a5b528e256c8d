// Stand-in for Bukkit, and the server that loads the plugin.
package org.bukkit;

import java.util.Arrays;

import org.bukkit.command.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
	private static CommandSender console;
	private static PluginManager pluginManager;
	private static JavaPlugin plugin;
	
	public static CommandSender getConsoleSender() { return console; }
	public static PluginManager getPluginManager() { return pluginManager; }
	public static void shutdown() { plugin.onDisable(); }
	
	// Creates the main class that plugin.yml names, then calls onLoad and onEnable.
	public static void load() throws ReflectiveOperationException {
		console = new CommandSender();
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getDeclaredConstructor().newInstance();
		plugin.onLoad();
		plugin.onEnable();
	}
	
	// A command, typed without its slash, goes to the plugin if plugin.yml declares it.
	public static void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Returns nothing, unlike Bukkit, which tells whether a command ran.
		if (plugin.getDescription().getCommands().containsKey(words[0])) plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
