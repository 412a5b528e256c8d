// Stand-in for Bukkit.
package org.bukkit;

public enum Effect {
	WITCH_MAGIC
}
