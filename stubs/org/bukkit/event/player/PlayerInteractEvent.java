// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/**
 * Cancelling sets one flag here; Bukkit's setCancelled denies both use of the block and use of the
 * item.
 */
public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;
	private final ItemStack item;
	private final BlockFace face;
	
	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clicked, BlockFace face) {
		super(clicked);
		this.player = player;
		this.action = action;
		this.item = item;
		this.face = face;
	}
	
	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return getBlock(); }
	public BlockFace getBlockFace() { return face; }
}
