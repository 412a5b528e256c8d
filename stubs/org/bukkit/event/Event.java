// Stand-in for Bukkit: each event here is about one block.
package org.bukkit.event;

import org.bukkit.block.Block;

public class Event {
	private final Block block;
	private boolean cancelled;
	
	public Event(Block block) { this.block = block; }
	public Block getBlock() { return block; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
