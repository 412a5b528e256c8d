// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.ArrayList;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	public final ArrayList<Location> effects = new ArrayList<Location>();
	
	public Player(World world, String... permissions) {
		super(permissions);
		world.getPlayers().add(this);
	}
	
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Only records the location; the effect and data are ignored.
	 */
	public void playEffect(Location location, Effect effect, int data) { effects.add(location); }
}
