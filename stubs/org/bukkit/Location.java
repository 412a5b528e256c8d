// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Unlike Bukkit, equals and hashCode are not overridden, so locations compare by identity.
 */
public class Location {
	private final World world;
	public double x, y, z;
	
	public Location(World world, double x, double y, double z) {
		this.world = world;
		add(x, y, z);
	}
	
	public World getWorld() { return world; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }
	public Location clone() { return new Location(world, x, y, z); }
	public Block getBlock() { return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ()); }
	
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}
}
