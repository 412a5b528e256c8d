// Stand-in for Bukkit.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class World {
	private final String name;
	private final ArrayList<Player> players = new ArrayList<Player>();
	private final HashMap<String, Block> blocks = new HashMap<String, Block>();
	
	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public List<Player> getPlayers() { return players; }
	
	/**
	 * Unlike Bukkit, there is no terrain: a block not asked for before is made as air and kept.
	 */
	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) blocks.put(key, new Block(new Location(this, x, y, z)));
		return blocks.get(key);
	}
}
