// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityChangeBlockEvent extends Event {
	public EntityChangeBlockEvent(Block block) { super(block); }
}
