// Stand-in for Bukkit.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockSpreadEvent extends Event {
	public BlockSpreadEvent(Block block) { super(block); }
}
