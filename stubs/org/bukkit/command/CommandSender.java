// Stand-in for Bukkit.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	private final List<String> permissions;
	public final ArrayList<String> messages = new ArrayList<String>();
	
	public CommandSender(String... permissions) { this.permissions = Arrays.asList(permissions); }
	/**
	 * Only names given here count; Bukkit also applies permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}
}
