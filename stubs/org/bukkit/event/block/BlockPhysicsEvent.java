// Stand-in for Bukkit.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPhysicsEvent extends Event {
	public BlockPhysicsEvent(Block block) { super(block); }
}
