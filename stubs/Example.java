// Example start: on the stand-in server, a player opens a portable hole, which closes again.
import org.bukkit.*;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Example {
	public static void main(String[] args) throws Exception {
		Bukkit.load();
		World world = new World("world");
		for (int i = 0; i < 300; i++) world.getBlockAt(i / 25, i / 5 % 5, i % 5).setType(Material.STONE);
		Player player = new Player(world, "portableholes.give", "portableholes.use");
		player.getInventory().addItem(new ItemStack(Material.REDSTONE_BLOCK));
		Bukkit.dispatchCommand(player, "portablehole");
		ItemStack item = player.getInventory().getContents()[1];
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, world.getBlockAt(0, 2, 2), BlockFace.WEST));
		for (int ticks = 0; ticks <= 120; ticks += 120) {
			BukkitRunnable.tick(ticks);
			int air = 0;
			for (int i = 0; i < 300; i++) if (world.getBlockAt(i / 25, i / 5 % 5, i % 5).getType() == Material.AIR) air++;
			System.out.println("After " + ticks + " ticks, " + air + " of the 300 stone blocks are air");
		}
		Bukkit.shutdown();
	}
}
