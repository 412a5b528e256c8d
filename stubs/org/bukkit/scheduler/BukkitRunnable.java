// Stand-in for Bukkit.
package org.bukkit.scheduler;

import java.util.ArrayList;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	// The server's scheduler: the tasks to run, and the server's tick.
	private static final ArrayList<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private static long tick;
	private long next, period;
	
	public void runTaskLater(JavaPlugin plugin, long delay) { runTaskTimer(plugin, delay, 0L); }
	/**
	 * If unscheduled, this does nothing, while Bukkit throws IllegalStateException.
	 */
	public void cancel() { tasks.remove(this); }
	
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		next = tick + delay;
		this.period = period;
		tasks.add(this);
	}
	
	// Advances the server, running each task once its delay, then each period, has passed.
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick++;
			for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
				if (!tasks.contains(task) || task.next > tick) continue;
				if (task.period > 0) task.next += task.period;
				else tasks.remove(task);
				task.run();
			}
		}
	}
}
