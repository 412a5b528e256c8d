// Stand-in for Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	int amount;
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(Material type) { this(type, 1); }
	
	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}
	
	public Material getType() { return type; }
	/**
	 * Gives the meta itself, and clone shares it too; Bukkit hands out copies in both.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta;
		return copy;
	}
	
	public boolean equals(Object other) {
		return other instanceof ItemStack && type == ((ItemStack) other).type && amount == ((ItemStack) other).amount && meta.equals(((ItemStack) other).meta);
	}
}
