// Stand-in for Bukkit.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	
	public ItemStack[] getContents() { return contents; }
	public int firstEmpty() { return Arrays.asList(contents).indexOf(null); }
	
	public void addItem(ItemStack... items) {
		// When full, this throws, while Bukkit returns the leftovers.
		for (ItemStack item : items) contents[firstEmpty()] = item;
	}
	
	// Takes the amount of each item from the first stack of its type.
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) for (int i = 0; i < contents.length; i++) {
			if (contents[i] == null || contents[i].getType() != item.getType()) continue;
			contents[i].amount -= item.amount;
			if (contents[i].amount <= 0) contents[i] = null;
			break;
		}
	}
}
