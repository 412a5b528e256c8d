/*
 * A Bukkit plugin that gives players a named nether star by command and, when one right-clicks the
 * side of a block with it, turns a tunnel three wide, three high and ten deep into air for a while
 * before putting every block back. A click runs through onPlayerInteract to removeBlocks, which
 * asks getLocations for the cells, using getLeft and getRight for the sideways axis. The blockInfo
 * map is the shared state. It holds each cleared cell's old material and data and a count of open
 * holes over that cell. The block event handlers check it to stop blocks entering or collapsing
 * into open cells.
 */
package ch.Pelsatra.PortableHoles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockSpreadEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PortableHoles extends JavaPlugin implements Listener {
	
	/**
	 * Template for the item; the interact handler matches the held stack against it with equals,
	 * and the command hands out clones.
	 */
	private final ItemStack PORTHOLE_ITEM;
	/**
	 * Timestamps around construction and load, printed as differences when the plugin is disabled.
	 */
	private final long classCreating;
	private final long classCreated;
	private long pluginLoading;
	private long pluginLoaded;
	
	/**
	 * Keys come from locationSerialize, so every Location inside one block maps to one record, for
	 * example "world;;10;;64;;-3".
	 */
	private final HashMap<String, BlockInformation> blockInfo = new HashMap<String, BlockInformation>();

	public PortableHoles() {
		classCreating = System.currentTimeMillis();
		PORTHOLE_ITEM =  new ItemStack(Material.NETHER_STAR);
		ItemMeta meta = PORTHOLE_ITEM.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA+"Portable Hole Generator");
		meta.setLore(Arrays.asList(ChatColor.DARK_PURPLE+"Creates a temporary hole when thrown.", ChatColor.DARK_PURPLE+"Requires one redstone block per hole."));
		PORTHOLE_ITEM.setItemMeta(meta);
		classCreated = System.currentTimeMillis();
	}
	
	public final void onLoad() {
		pluginLoading = System.currentTimeMillis();
	}
	
	public final void onEnable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[PortableHoles] Enabled plugin, version " + getDescription().getVersion() + " by ExampleDev");
		Bukkit.getPluginManager().registerEvents(this, this);
		pluginLoaded = System.currentTimeMillis();
	}
	
	public final void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[PortableHoles] Disabled plugin" + "\n" + ChatColor.AQUA + "PortableHoles statistics:" +
				"\n" + ChatColor.AQUA + " class: " + (classCreated-classCreating) + "ms" + "\n" + ChatColor.AQUA + " plugin: " + (pluginLoaded-pluginLoading) + "ms");
	}
	
	/**
	 * Checks the sender is a player, then permission, then a free slot before adding the item;
	 * every path returns true, so Bukkit never prints the command's usage text.
	 */
	public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Sorry, but this command is only availlable for players.");
			return true;
		}
		if (!sender.hasPermission("portableholes.give")) {
			sender.sendMessage(ChatColor.RED + "Sorry, but you are not allowed to get this item.");
			return true;
		}
		Player player = (Player) sender;
		if (player.getInventory().firstEmpty() == -1) {
			player.sendMessage(ChatColor.RED + "Your inventory can't hold the portable hole item!");
			return true;
		}
		player.getInventory().addItem(PORTHOLE_ITEM.clone());
		player.sendMessage(ChatColor.GREEN + "The portable hole item was added to your inventory!");
		return true;
	}
	
	@EventHandler
	public final void onBlockPlace(BlockPlaceEvent event) {
		// Stops building into a cell that an open hole has cleared.
		if (blockInfo.containsKey(locationSerialize(event.getBlock().getLocation()))) {
			event.setCancelled(true);
			event.setBuild(false);
		}
	}
	
	@EventHandler
	public final void onEntityChangeBlock(EntityChangeBlockEvent event) {
		// Cancels the change when the block is a cleared cell or sits directly above one, for
		// example sand that would fall into the tunnel.
		if (blockInfo.containsKey(locationSerialize(event.getBlock().getLocation()))
				|| blockInfo.containsKey(locationSerialize(event.getBlock().getLocation().clone().subtract(0.0, 1.0, 0.0))))
			event.setCancelled(true);
	}
	
	@EventHandler
	public final void onBlockPhysics(BlockPhysicsEvent event) {
		// Same test as for entity changes: physics updates in a cleared cell or the cell above it
		// are cancelled.
		if (blockInfo.containsKey(locationSerialize(event.getBlock().getLocation()))
				|| blockInfo.containsKey(locationSerialize(event.getBlock().getLocation().clone().subtract(0.0, 1.0, 0.0)))) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public final void onBlockSpread(BlockSpreadEvent event) {
		// A spread into the cell below a hole cell is cancelled as well.
		if (blockInfo.containsKey(locationSerialize(event.getBlock().getLocation()))
				|| blockInfo.containsKey(locationSerialize(event.getBlock().getLocation().clone().add(0.0, 1.0, 0.0)))) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public final void onPlayerInteract(PlayerInteractEvent event) {
		// Only a right-click on a block with the exact item counts, and the event is cancelled
		// before the permission check, so the item's normal use is blocked even for players
		// without permission.
		if (!(event.getAction().equals(Action.RIGHT_CLICK_BLOCK))) return;
		if (event.getItem() == null || !event.getItem().equals(PORTHOLE_ITEM)) return;
		event.setCancelled(true);
		Player player = event.getPlayer();
		if (!player.hasPermission("portableholes.use")) {
			player.sendMessage(ChatColor.RED + "Sorry, but you are not allowed to use this item.");
			return;
		}
		// The opposite of the clicked face points away from the player, into the block. A top or
		// bottom click would give UP or DOWN, which getLeft and getRight turn into null, so it is
		// refused here.
		BlockFace face = event.getBlockFace().getOppositeFace();
		if (face.equals(BlockFace.DOWN) || face.equals(BlockFace.UP)) {
			player.sendMessage(ChatColor.RED + "Sorry, but this direction is not allowed.");
			return;
		}
		boolean containsRedstoneBlock = false;
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null && item.getType().equals(Material.REDSTONE_BLOCK)) {
				containsRedstoneBlock = true;
				break;
			}
		}
		// Players with the nofuel permission need no redstone block and are not charged; everyone
		// else loses exactly one.
		if ((!containsRedstoneBlock) && (!player.hasPermission("portableholes.nofuel"))) {
			player.sendMessage(ChatColor.RED + "Sorry, but using this item requires you to have a redstone block in your inventory.");
			return;
		} else {
			if (containsRedstoneBlock && (!player.hasPermission("portableholes.nofuel"))) {
				player.getInventory().removeItem(new ItemStack(Material.REDSTONE_BLOCK, 1));
			}
		}
		// Opens a hole starting at the clicked block, 10 long, 3 wide and 3 high, that stays for
		// 120 ticks.
		removeBlocks(event.getClickedBlock(), face, 10, 3, 3, 120L);
	}
	
	/**
	 * Turns a horizontal facing a quarter turn to its left: facing NORTH, left is WEST. Any other
	 * face gives null.
	 */
	private final BlockFace getLeft(BlockFace face) {
		switch (face) {
		case NORTH: return BlockFace.WEST;
		case EAST: return BlockFace.NORTH;
		case SOUTH: return BlockFace.EAST;
		case WEST: return BlockFace.SOUTH;
		default: return null;
		}
	}
	
	private final BlockFace getRight(BlockFace face) {
		switch (face) {
		case NORTH: return BlockFace.EAST;
		case EAST: return BlockFace.SOUTH;
		case SOUTH: return BlockFace.WEST;
		case WEST: return BlockFace.NORTH;
		default: return null;
		}
	}
	
	private final ArrayList<Location> getLocations(Block center, BlockFace direction, int length, int width, int height) {
		ArrayList<Location> locations = new ArrayList<Location>();
		// Odd sizes let the tunnel sit evenly around the middle column; with width 3 that is one
		// cell to each side.
		if (width % 2 == 0 || height % 2 == 0) throw new RuntimeException("With or height can only be odd numbered.");
		int halfWidth = width / 2;
		int halfHeight = height / 2;
		Block mid = center;
		// Each of the length slices adds the middle, halfWidth cells each way and halfHeight cells
		// above and below them. For 10, 3, 3 that is 1 + 2 + 6 = 9 cells per slice, 90 in all.
		for(int i = 0; i < length; i++) {
			locations.add(mid.getLocation());
			for(int j = 1; j <= halfWidth; j++) {
				Block w1 = mid.getRelative(getLeft(direction), j);
				Block w2 = mid.getRelative(getRight(direction), j);
				locations.add(w1.getLocation());
				locations.add(w2.getLocation());
				for(int k = 1; k <= halfHeight; k++) {
					Block h1 = mid.getRelative(BlockFace.UP, k);
					Block h2 = mid.getRelative(BlockFace.DOWN, k);
					Block h3 = w1.getRelative(BlockFace.UP, k);
					Block h4 = w1.getRelative(BlockFace.DOWN, k);
					Block h5 = w2.getRelative(BlockFace.UP, k);
					Block h6 = w2.getRelative(BlockFace.DOWN, k);
					locations.add(h1.getLocation());
					locations.add(h2.getLocation());
					locations.add(h3.getLocation());
					locations.add(h4.getLocation());
					locations.add(h5.getLocation());
					locations.add(h6.getLocation());
				}
			}
			// Steps one block further along the direction for the next slice.
			mid = mid.getRelative(direction);
		}
		return locations;
	}
	
	private final String locationSerialize(Location location) {
		// Uses the block coordinates, so positions inside one block give the same key.
		return location.getWorld().getName() + ";;" + location.getBlockX() + ";;" + location.getBlockY() + ";;" + location.getBlockZ();
	}
	
	/**
	 * Starts one timer per cell, running every tick. mod reaches 10 on tick 10 and is then set to
	 * -1, so the effect plays on ticks 10, 21, 32 and so on. With stay 120 the timer stops at tick
	 * 120, after 10 plays.
	 */
	private final void playEffect(final Location location, final long stay) {
		new BukkitRunnable() {
			int mod = 0;
			long total = 0L;
			public void run() {
				mod++;
				total++;
				if (total == stay) {
					cancel();
					return;
				}
				if (mod == 10) {
					mod = -1;
					for (Player player : location.getWorld().getPlayers()) {
						// The 0.5 offsets put the particles at the block's centre rather than its
						// corner.
						player.playEffect(location.clone().add(0.5,0.5,0.5), Effect.WITCH_MAGIC, 0);
					}
				}
			}
		}.runTaskTimer(this, 0L, 1L);
	}
	
	private final void removeBlocks(Block center, BlockFace direction, int length, int width, int height, long stay) {
		final ArrayList<Location> locations = getLocations(center, direction, length, width, height);
		for (Location loc : locations) {
			// The old block is recorded only when no record exists yet, so a second hole over the
			// same cell keeps the first hole's original block rather than air.
			if (!blockInfo.containsKey(locationSerialize(loc))) {
				blockInfo.put(locationSerialize(loc), new BlockInformation(loc.getBlock()));
			}
			blockInfo.get(locationSerialize(loc)).holes++;
			loc.getBlock().setType(Material.AIR);
			loc.getBlock().setData((byte)0);
			playEffect(loc, stay);
		}
		// After stay ticks every cell that no other open hole holds is set back from its record. At
		// 20 ticks a second, 120 ticks is about six seconds.
		new BukkitRunnable() {
			public void run() {
				for (Location loc : locations) {
					// Example: a cell inside two holes has a count of 2. The first hole's task
					// lowers it to 1 and leaves the cell as air; the second lowers it to 0,
					// removes the record and puts the block back.
					if (--blockInfo.get(locationSerialize(loc)).holes == 0) blockInfo.remove(locationSerialize(loc)).reset(loc.getBlock());
				}
			}
		}.runTaskLater(this, stay);
	}
	
	/**
	 * A snapshot of one block's material and data byte, plus the number of open holes that include
	 * that cell.
	 */
	private class BlockInformation {
		
		private final Material material;
		private final byte data;
		private int holes;
		
		private BlockInformation(Block block) {
			this(block.getType(), block.getData());
		}
		
		private BlockInformation(Material material, byte data) {
			this.material = material;
			this.data = data;
		}
		
		/**
		 * Writes the type first and then the saved data byte back onto the block.
		 */
		private final void reset(Block block) {
			block.setType(material);
			block.setData(data);
		}
		
	}
	
}
