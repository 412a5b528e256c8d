// Stand-in for Bukkit.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	/**
	 * Always starts true, where Bukkit takes it as a constructor argument.
	 */
	private boolean build = true;
	
	public BlockPlaceEvent(Block block) { super(block); }
	public boolean canBuild() { return build; }
	public void setBuild(boolean build) { this.build = build; }
}
