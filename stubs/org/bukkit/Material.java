// Stand-in for Bukkit.
package org.bukkit;

public enum Material {
	AIR, STONE, NETHER_STAR, REDSTONE_BLOCK
}
