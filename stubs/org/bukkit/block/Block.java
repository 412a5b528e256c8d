// Stand-in for Bukkit.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	private byte data;
	
	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location.clone(); }
	public Material getType() { return type; }
	/**
	 * Unlike Bukkit, setting the type applies no physics to neighbouring blocks.
	 */
	public void setType(Material type) { this.type = type; }
	public byte getData() { return data; }
	public void setData(byte data) { this.data = data; }
	public Block getRelative(BlockFace face) { return getRelative(face, 1); }
	
	public Block getRelative(BlockFace face, int distance) {
		return location.clone().add(face.modX * distance, face.modY * distance, face.modZ * distance).getBlock();
	}
}
