package ch.Pelsatra.PortableHoles;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.junit.jupiter.api.*;

// On the stand-in server, in stone 12 long (x), 5 high and 5 wide, each block's data its x.
class PortableHolesTest {
	
	private World world;
	private ItemStack generator;
	
	@BeforeEach
	void load() throws Exception {
		// Makes a new plugin instance and plugin manager, so handlers registered in earlier tests
		// are dropped.
		Bukkit.load();
		world = new World("world");
		for (int i = 0; i < 300; i++) {
			block(i).setType(Material.STONE);
			block(i).setData((byte) (i / 25));
		}
		Player giver = player("portableholes.give");
		Bukkit.dispatchCommand(giver, "portablehole");
		// Slot 0 already holds the redstone block from player(), so the given item lands in slot
		// 1.
		generator = giver.getInventory().getContents()[1];
	}
	
	/**
	 * Index to coordinates is x = i / 25, y = i / 5 % 5, z = i % 5, so 262 gives (10, 2, 2) and 12
	 * gives (0, 2, 2).
	 */
	private Block block(int i) { return world.getBlockAt(i / 25, i / 5 % 5, i % 5); }
	private String last(CommandSender sender) { return sender.messages.get(sender.messages.size() - 1); }
	/**
	 * Slot 0 holds the fuel block until a use takes it.
	 */
	private boolean redstone(Player player) { return player.getInventory().getContents()[0] != null; }
	
	// The hole that use(player) opens: x 0 to 9, y and z 1 to 3.
	private boolean inHole(Location location) {
		return location.getBlockX() < 10 && Math.abs(location.getBlockY() - 2) < 2 && Math.abs(location.getBlockZ() - 2) < 2;
	}
	
	private int air() {
		int count = 0;
		// The open hole alone makes 90 air blocks, 10 long by 3 by 3.
		for (int i = 0; i < 300; i++) if (block(i).getType() == Material.AIR) count++;
		return count;
	}
	
	private Player player(String... permissions) {
		Player player = new Player(world, permissions);
		player.getInventory().addItem(new ItemStack(Material.REDSTONE_BLOCK));
		return player;
	}
	
	private boolean cancelled(Event event) throws Exception {
		// Handlers run during callEvent, so the flag is final once it returns.
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}
	
	private boolean use(Player player, ItemStack item, Action action, BlockFace face) throws Exception {
		// The clicked block (0, 2, 2) is the middle of the cuboid's x = 0 end, clicked on its west
		// face, and the hole runs 10 blocks into +x.
		return cancelled(new PlayerInteractEvent(player, action, item, world.getBlockAt(0, 2, 2), face));
	}
	
	private boolean use(Player player) throws Exception {
		return use(player, generator, Action.RIGHT_CLICK_BLOCK, BlockFace.WEST);
	}
	
	@Test
	void enableAndDisable() {
		// The command in load answers the player, not the console, so the enable line is still the
		// console's last message.
		assertTrue(last(Bukkit.getConsoleSender()).endsWith("Enabled plugin, version 1.0 by ExampleDev"));
		Bukkit.shutdown();
		assertTrue(last(Bukkit.getConsoleSender()).contains("PortableHoles statistics:"));
	}
	
	@Test
	void commandGivesTheItem() {
		assertEquals(Material.NETHER_STAR, generator.getType());
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "portablehole");
		assertTrue(last(Bukkit.getConsoleSender()).contains("only availlable for players"));
		Player refused = player();
		Bukkit.dispatchCommand(refused, "portablehole");
		// firstEmpty 1 means only the fuel in slot 0 is there, so nothing was given.
		assertTrue(last(refused).contains("not allowed to get") && refused.getInventory().firstEmpty() == 1);
		Player full = player("portableholes.give");
		// With the fuel in slot 0, these 35 stones fill all 36 slots.
		for (int i = 1; i < 36; i++) full.getInventory().addItem(new ItemStack(Material.STONE));
		Bukkit.dispatchCommand(full, "portablehole");
		assertTrue(last(full).contains("can't hold"));
	}
	
	@Test
	void useOpensAHoleFor120Ticks() throws Exception {
		Player player = player("portableholes.use");
		// A handled use is cancelled, and the fuel in slot 0 is taken.
		assertTrue(use(player) && !redstone(player));
		for (int i = 0; i < 300; i++) assertEquals(inHole(block(i).getLocation()), block(i).getType() == Material.AIR);
		// After 119 ticks the hole is still open; the 120th tick closes it.
		BukkitRunnable.tick(119);
		assertEquals(90, air());
		BukkitRunnable.tick(1);
		assertEquals(0, air());
		// Closing restores the data too, so each block again holds its x.
		for (int i = 0; i < 300; i++) assertEquals(i / 25, block(i).getData());
		BukkitRunnable.tick(100);
		// By 220 ticks after opening there are 900 effects, 10 times the 90 cells, and all of them
		// are at the centres of hole cells.
		assertEquals(90 * 10, player.effects.size());
		for (Location location : player.effects) assertTrue(inHole(location) && location.x % 1 == 0.5 && location.y % 1 == 0.5 && location.z % 1 == 0.5);
	}
	
	@Test
	void useNeedsPermissionItemSideAndFuel() throws Exception {
		Player unallowed = player();
		use(unallowed);
		assertTrue(last(unallowed).contains("not allowed to use") && redstone(unallowed));
		Player player = player("portableholes.use");
		// A plain nether star is not the generator, so the event is left alone.
		assertFalse(use(player, new ItemStack(Material.NETHER_STAR), Action.RIGHT_CLICK_BLOCK, BlockFace.WEST));
		assertFalse(use(player, null, Action.RIGHT_CLICK_BLOCK, BlockFace.WEST));
		assertFalse(use(player, generator, Action.LEFT_CLICK_BLOCK, BlockFace.WEST));
		use(player, generator, Action.RIGHT_CLICK_BLOCK, BlockFace.UP);
		assertTrue(last(player).contains("direction is not allowed") && redstone(player));
		player.getInventory().removeItem(new ItemStack(Material.REDSTONE_BLOCK));
		use(player);
		assertTrue(last(player).contains("requires you to have a redstone block") && air() == 0);
		Player nofuel = player("portableholes.use", "portableholes.nofuel");
		use(nofuel);
		assertTrue(air() == 90 && redstone(nofuel));
	}
	
	@Test
	void listenersGuardAnOpenHole() throws Exception {
		Player nofuel = player("portableholes.use", "portableholes.nofuel");
		use(nofuel);
		// Block 12 is in the hole, 22 above a top cell of it, 2 below a bottom cell, and 262 beyond its end.
		BlockPlaceEvent place = new BlockPlaceEvent(block(12));
		assertTrue(cancelled(place) && !place.canBuild());
		assertTrue(cancelled(new BlockPhysicsEvent(block(22))) && cancelled(new EntityChangeBlockEvent(block(22))));
		assertTrue(cancelled(new BlockSpreadEvent(block(2))));
		assertFalse(cancelled(new BlockPlaceEvent(block(262))));
		// Closed, the cells are free, and a new hole puts back what stands there then.
		BukkitRunnable.tick(120);
		assertFalse(cancelled(new BlockPlaceEvent(block(12))));
		block(12).setType(Material.REDSTONE_BLOCK);
		// The nofuel player needs no redstone, so it can open a second hole.
		use(nofuel);
		BukkitRunnable.tick(120);
		assertEquals(Material.REDSTONE_BLOCK, block(12).getType());
	}
	
}
