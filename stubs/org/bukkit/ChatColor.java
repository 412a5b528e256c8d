// Stand-in for Bukkit.
package org.bukkit;

public enum ChatColor {
	DARK_PURPLE('5'), GREEN('a'), AQUA('b'), RED('c');
	
	private final char code;
	ChatColor(char code) { this.code = code; }
	public String toString() { return "\u00A7" + code; }
}
